/*
 * Posts to RED_DOT_URL with an order number under ORDER_SN; SummaryV3Request calls the same URL
 * without it.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 用户等级（SDK 类型 4）
 */
public class SummaryRequest extends BaseRequest {
    public SummaryRequest(Context context, String orderId) {
        super(context, SdkConstants.ApiUrls.RED_DOT_URL);
        put(SdkConstants.ParamKeys.ORDER_SN, orderId);
    }
}
