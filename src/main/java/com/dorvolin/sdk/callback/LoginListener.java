/*
 * Receives a request's outcome: the parsed response, or an error code with a message.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.net.model.response.BaseResponse;

/**
 * 请求结果回调
 */
public interface LoginListener {
    void onSuccess(BaseResponse response);

    void onFail(int errorCode, String msg);
}
