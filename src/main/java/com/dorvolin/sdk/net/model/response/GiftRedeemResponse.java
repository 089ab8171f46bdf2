/*
 * Gift redeem reply adding nothing to the fields BaseResponse parses.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 礼包码兑换
 */
public class GiftRedeemResponse extends BaseResponse {
    public GiftRedeemResponse(String response) {
        super(response);
    }
}
