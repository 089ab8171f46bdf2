/*
 * Wraps the raw phone-code reply text by handing it to BaseResponse unchanged.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 手机验证码
 */
public class PhoneCodeResponse extends BaseResponse {
    public PhoneCodeResponse(String response) {
        super(response);
    }
}
