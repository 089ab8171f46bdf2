/*
 * Init reply with no accessors beyond BaseResponse's state, code, msg and data.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 初始化
 */
public class InitResult extends BaseResponse {
    public InitResult(String response) {
        super(response);
    }
}
