/*
 * Passes the body to BaseResponse and adds no fields or getters.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 实名认证提交
 */
public class BindPhoneResponse extends BaseResponse {
    public BindPhoneResponse(String response) {
        super(response);
    }
}
