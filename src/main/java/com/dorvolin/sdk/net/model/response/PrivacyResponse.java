/*
 * Wraps the raw privacy agreement reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 隐私协议
 */
public class PrivacyResponse extends BaseResponse {
    public PrivacyResponse(String response) {
        super(response);
    }
}
