/*
 * Asks SMS_URL to send a code to a mobile number, with no TYPE field at all.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 发送验证码
 */
public class SmsParams extends BaseRequest {
    public SmsParams(Context context, String mobile) {
        super(context, SdkConstants.ApiUrls.SMS_URL);
        put(SdkConstants.ParamKeys.PHONE, mobile);
    }
}
