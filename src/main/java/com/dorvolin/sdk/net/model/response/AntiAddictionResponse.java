/*
 * Anti-addiction reply whose values stay in the base data object.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 防沉迷信息
 */
public class AntiAddictionResponse extends BaseResponse {
    public AntiAddictionResponse(String response) {
        super(response);
    }
}
