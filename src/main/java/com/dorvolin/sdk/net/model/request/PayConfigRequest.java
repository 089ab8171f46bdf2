/*
 * Fetches payment configuration from PAY_JC_URL, adding nothing to the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 支付配置
 */
public class PayConfigRequest extends BaseRequest {
    public PayConfigRequest(Context context) {
        super(context, SdkConstants.ApiUrls.PAY_JC_URL);
    }
}
