/*
 * Logs in with a phone number and the SMS code it received, sent as PHONE and CODE.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 手机号 + 验证码登录
 */
public class PhoneLoginRequest extends BaseRequest {
    public PhoneLoginRequest(Context context, String phoneNum, String code) {
        super(context, SdkConstants.ApiUrls.PHONE_LOGIN_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
        put(SdkConstants.ParamKeys.CODE, code);
    }
}
