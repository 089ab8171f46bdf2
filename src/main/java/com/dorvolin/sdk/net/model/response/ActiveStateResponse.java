/*
 * Activation report reply in which only the base state, code and msg apply.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 激活上报
 */
public class ActiveStateResponse extends BaseResponse {
    public ActiveStateResponse(String response) {
        super(response);
    }
}
