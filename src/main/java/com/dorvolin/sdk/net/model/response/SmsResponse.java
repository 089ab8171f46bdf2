/*
 * Wraps the raw SMS code reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 短信验证码
 */
public class SmsResponse extends BaseResponse {
    public SmsResponse(String response) {
        super(response);
    }
}
