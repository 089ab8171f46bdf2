/*
 * Wraps the raw session reply text of a token login for BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * Token 登录 session
 */
public class SessionResponse extends BaseResponse {
    public SessionResponse(String response) {
        super(response);
    }
}
