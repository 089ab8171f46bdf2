/*
 * Bubble detail reply whose fields stay in BaseResponse's data object.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 详情
 */
public class DetailResponse extends BaseResponse {
    public DetailResponse(String response) {
        super(response);
    }
}
