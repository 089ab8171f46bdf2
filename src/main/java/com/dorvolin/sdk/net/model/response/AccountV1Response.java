/*
 * Thin BaseResponse subclass whose results are read from getData() directly.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 用户等级（v1）
 */
public class AccountV1Response extends BaseResponse {
    public AccountV1Response(String response) {
        super(response);
    }
}
