/*
 * Fetches customer-service info from KEFU_INFO_URL using only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 客服信息
 */
public class PolicyRequest extends BaseRequest {
    public PolicyRequest(Context context) {
        super(context, SdkConstants.ApiUrls.KEFU_INFO_URL);
    }
}
