/*
 * Extends TokenResult and hands it the raw response body unchanged.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 协议弹窗检查
 */
public class LoginResponse extends TokenResult {
    public LoginResponse(String response) {
        super(response);
    }
}
