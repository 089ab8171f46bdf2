/*
 * Bind info reply with nothing beyond BaseResponse parsing.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 绑定信息
 */
public class BindInfoResponse extends BaseResponse {
    public BindInfoResponse(String response) {
        super(response);
    }
}
