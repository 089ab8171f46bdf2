/*
 * Asks LOGIN_VERIFY_URL for phone number info from a token alone, the same call as
 * TokenCheckRequest without PHONE.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 获取手机号信息
 */
public class TokenInfoRequest extends BaseRequest {
    public TokenInfoRequest(Context context, String token) {
        super(context, SdkConstants.ApiUrls.LOGIN_VERIFY_URL);
        put(SdkConstants.ParamKeys.ACCESS_TOKEN, token);
    }
}
