/*
 * Wraps the raw user info reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 用户信息
 */
public class UserInfoResponse extends BaseResponse {
    public UserInfoResponse(String response) {
        super(response);
    }
}
