/*
 * Unread-info reply with no getters beyond those of BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 扩展信息
 */
public class ExtraInfoResponse extends BaseResponse {
    public ExtraInfoResponse(String response) {
        super(response);
    }
}
