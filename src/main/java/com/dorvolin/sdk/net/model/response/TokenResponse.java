/*
 * Wraps the raw phone number reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 手机号信息
 */
public class TokenResponse extends BaseResponse {
    public TokenResponse(String response) {
        super(response);
    }
}
