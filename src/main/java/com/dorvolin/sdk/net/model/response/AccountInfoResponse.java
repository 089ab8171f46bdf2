/*
 * Adds no fields; callers read account info through BaseResponse's data object.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 账号信息
 */
public class AccountInfoResponse extends BaseResponse {
    public AccountInfoResponse(String response) {
        super(response);
    }
}
