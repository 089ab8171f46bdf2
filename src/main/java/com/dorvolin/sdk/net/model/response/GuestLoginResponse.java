/*
 * Guest login reply handled entirely by the BaseResponse constructor.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 用户状态
 */
public class GuestLoginResponse extends BaseResponse {
    public GuestLoginResponse(String response) {
        super(response);
    }
}
