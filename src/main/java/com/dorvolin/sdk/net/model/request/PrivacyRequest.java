/*
 * Fetches the privacy agreement from PROTOCOL_ID_URL, sending only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 隐私协议
 */
public class PrivacyRequest extends BaseRequest {
    public PrivacyRequest(Context context) {
        super(context, SdkConstants.ApiUrls.PROTOCOL_ID_URL);
    }
}
