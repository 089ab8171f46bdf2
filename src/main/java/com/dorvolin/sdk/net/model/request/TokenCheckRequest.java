/*
 * Checks the device's own number by sending the phone and token to LOGIN_VERIFY_URL as PHONE and
 * ACCESS_TOKEN.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 本机号码检测
 */
public class TokenCheckRequest extends BaseRequest {
    public TokenCheckRequest(Context context, String phoneNum, String token) {
        super(context, SdkConstants.ApiUrls.LOGIN_VERIFY_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
        put(SdkConstants.ParamKeys.ACCESS_TOKEN, token);
    }
}
