/*
 * Wraps a reply body in BaseResponse without adding any getters.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 支付配置
 */
public class AgreementResponse extends BaseResponse {
    public AgreementResponse(String response) {
        super(response);
    }
}
