/*
 * Receives a countdown's start, each tick with the time left, and its end.
 */
package com.dorvolin.sdk.callback;

/**
 * 倒计时回调，均在主线程
 */
public interface CountDownListener {
    void onStart();

    void onTick(long leftTime);

    void onFinish();
}
