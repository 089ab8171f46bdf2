/*
 * Asks CHECK_PROTOCOL_URL whether the agreement popup applies; the body holds only the common
 * fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 协议弹窗检查
 */
public class AgreementRequest extends BaseRequest {
    public AgreementRequest(Context context) {
        super(context, SdkConstants.ApiUrls.CHECK_PROTOCOL_URL);
    }
}
