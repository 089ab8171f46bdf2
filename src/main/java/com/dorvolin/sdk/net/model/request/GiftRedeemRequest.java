/*
 * Redeems a gift code by sending it as CODE to the same GIFT_CODE_URL that fetches codes.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 兑换礼包码
 */
public class GiftRedeemRequest extends BaseRequest {
    public GiftRedeemRequest(Context context, String giftCode) {
        super(context, SdkConstants.ApiUrls.GIFT_CODE_URL);
        put(SdkConstants.ParamKeys.CODE, giftCode);
    }
}
