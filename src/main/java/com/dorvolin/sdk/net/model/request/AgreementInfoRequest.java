/*
 * Fetches the user agreement from PROTOCOL_URL using only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 用户协议
 */
public class AgreementInfoRequest extends BaseRequest {
    public AgreementInfoRequest(Context context) {
        super(context, SdkConstants.ApiUrls.PROTOCOL_URL);
    }
}
