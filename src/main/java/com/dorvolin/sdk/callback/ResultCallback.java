/*
 * Receives the looked-up string on success, or an error description on failure.
 */
package com.dorvolin.sdk.callback;

/**
 * 获取oaid回调
 */
public interface ResultCallback {
    void onSuccess(String oaid);

    void onFail(String error);
}
