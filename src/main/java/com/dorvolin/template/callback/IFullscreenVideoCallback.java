/*
 * Outcome of a fullscreen video ad, reported as onSuccess or onError, with no data either way.
 */
package com.dorvolin.template.callback;

/**
 * 全屏视频广告回调
 */
public interface IFullscreenVideoCallback {

    void onSuccess();

    void onError();
}
