/*
 * Receives the underage flag from a verification query, or a failure message.
 */
package com.dorvolin.sdk.core.callback;

/**
 * 实名认证回调
 */
public interface VerifyCallback {

    void onSuccess(int underage);

    void onFail(String msg);
}
