/*
 * Sends a login SMS code, like SmsCodeRequest on the same SMS_URL, but with TYPE fixed to
 * LoginTypes.LOGIN_PHONE.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 手机验证码登录：发送登录验证码
 */
public class PhoneCodeRequest extends BaseRequest {
    public PhoneCodeRequest(Context context, String phoneNum) {
        super(context, SdkConstants.ApiUrls.SMS_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
        put(SdkConstants.ParamKeys.TYPE, SdkConstants.LoginTypes.LOGIN_PHONE);
    }
}
