/*
 * Wraps the raw verification status reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 实名认证状态信息
 */
public class VerifyStatusResponse extends BaseResponse {
    public VerifyStatusResponse(String response) {
        super(response);
    }
}
