/*
 * Sends an SMS code to a phone number for a TYPE the caller chooses; a null type is left out
 * rather than sent.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 发送短信验证码
 */
public class SmsCodeRequest extends BaseRequest {
    public SmsCodeRequest(Context context, String phoneNum, String type) {
        super(context, SdkConstants.ApiUrls.SMS_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
        put(SdkConstants.ParamKeys.TYPE, type);
    }
}
