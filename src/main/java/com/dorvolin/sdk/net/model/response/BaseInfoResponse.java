/*
 * User-center info reply, read through BaseResponse's getData and getters.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 用户信息（用户中心）
 */
public class BaseInfoResponse extends BaseResponse {
    public BaseInfoResponse(String response) {
        super(response);
    }
}
