/*
 * Real-name status query to VERIFY_IDCARD_URL with no name or id number, unlike
 * RealNameSubmitRequest.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 实名认证状态
 */
public class RealNameRequest extends BaseRequest {
    public RealNameRequest(Context context) {
        super(context, SdkConstants.ApiUrls.VERIFY_IDCARD_URL);
    }
}
