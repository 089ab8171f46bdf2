/*
 * Wraps the raw notice reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 公告
 */
public class NoticeResponse extends BaseResponse {
    public NoticeResponse(String response) {
        super(response);
    }
}
