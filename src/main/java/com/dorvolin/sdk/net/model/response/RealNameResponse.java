/*
 * Wraps the raw real-name status reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 实名认证状态
 */
public class RealNameResponse extends BaseResponse {
    public RealNameResponse(String response) {
        super(response);
    }
}
