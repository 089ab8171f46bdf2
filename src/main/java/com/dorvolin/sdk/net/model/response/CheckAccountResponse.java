/*
 * Account check reply that relies wholly on BaseResponse parsing.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 账号检测
 */
public class CheckAccountResponse extends BaseResponse {
    public CheckAccountResponse(String response) {
        super(response);
    }
}
