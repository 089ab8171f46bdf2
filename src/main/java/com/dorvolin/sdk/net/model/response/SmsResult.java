/*
 * Wraps the raw verification code reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 验证码
 */
public class SmsResult extends BaseResponse {
    public SmsResult(String response) {
        super(response);
    }
}
