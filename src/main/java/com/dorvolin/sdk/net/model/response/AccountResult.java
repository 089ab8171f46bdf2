/*
 * Account list reply parsed entirely by BaseResponse, with no extra getters.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 账号列表
 */
public class AccountResult extends BaseResponse {
    public AccountResult(String response) {
        super(response);
    }
}
