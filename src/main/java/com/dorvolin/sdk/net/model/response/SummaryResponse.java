/*
 * Wraps the raw user level reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 用户等级
 */
public class SummaryResponse extends BaseResponse {
    public SummaryResponse(String response) {
        super(response);
    }
}
