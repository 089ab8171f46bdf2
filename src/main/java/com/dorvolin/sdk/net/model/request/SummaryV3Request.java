/*
 * Posts only the common BaseRequest fields to RED_DOT_URL, with no order number.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 用户等级（SDK 类型大于 4）
 */
public class SummaryV3Request extends BaseRequest {
    public SummaryV3Request(Context context) {
        super(context, SdkConstants.ApiUrls.RED_DOT_URL);
    }
}
