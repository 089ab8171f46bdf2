/*
 * Exchanges a phone number and its token, sent as PHONE and ACCESS_TOKEN, for a session at the
 * dynamic-password verify endpoint.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * Token 登录获取 session
 */
public class AuthCodeRequest extends BaseRequest {
    public AuthCodeRequest(Context context, String phoneNum, String token) {
        super(context, SdkConstants.ApiUrls.VERIFY_DYNAMIC_PASSWORD_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
        put(SdkConstants.ParamKeys.ACCESS_TOKEN, token);
    }
}
