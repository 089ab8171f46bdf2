/*
 * Requests a gift code from GIFT_CODE_URL; unlike GiftRedeemRequest it sends no CODE field.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 获取礼包码
 */
public class GiftCodeRequest extends BaseRequest {
    public GiftCodeRequest(Context context) {
        super(context, SdkConstants.ApiUrls.GIFT_CODE_URL);
    }
}
