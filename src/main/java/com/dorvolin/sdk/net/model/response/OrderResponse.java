/*
 * Wraps the raw order reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 订单
 */
public class OrderResponse extends BaseResponse {
    public OrderResponse(String response) {
        super(response);
    }
}
