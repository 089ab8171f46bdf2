/*
 * Submits a real name and id card number, as REAL_NAME and ID_CARD, to the same VERIFY_IDCARD_URL
 * the status query uses.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 实名认证提交
 */
public class RealNameSubmitRequest extends BaseRequest {
    public RealNameSubmitRequest(Context context, String name, String idCode) {
        super(context, SdkConstants.ApiUrls.VERIFY_IDCARD_URL);
        put(SdkConstants.ParamKeys.REAL_NAME, name);
        put(SdkConstants.ParamKeys.ID_CARD, idCode);
    }
}
