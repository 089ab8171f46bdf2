/*
 * Binds a phone number using the SMS code sent to it, as PHONE and CODE on BIND_PHONE_URL.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 绑定手机号
 */
public class VerifyStatusRequest extends BaseRequest {
    public VerifyStatusRequest(Context context, String phoneNum, String smsCode) {
        super(context, SdkConstants.ApiUrls.BIND_PHONE_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
        put(SdkConstants.ParamKeys.CODE, smsCode);
    }
}
