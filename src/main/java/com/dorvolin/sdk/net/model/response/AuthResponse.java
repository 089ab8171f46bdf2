/*
 * Auth check reply parsed by BaseResponse, with no accessors of its own.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 账户验证 / 认证状态
 */
public class AuthResponse extends BaseResponse {
    public AuthResponse(String response) {
        super(response);
    }
}
