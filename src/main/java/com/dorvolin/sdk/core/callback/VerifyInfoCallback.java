/*
 * Receives the full verification result from a query, or a failure message.
 */
package com.dorvolin.sdk.core.callback;

import com.dorvolin.sdk.core.bean.VerifyResult;

/**
 * 实名认证回调，带认证信息
 */
public interface VerifyInfoCallback {

    void onSuccess(VerifyResult result);

    void onFail(String msg);
}
