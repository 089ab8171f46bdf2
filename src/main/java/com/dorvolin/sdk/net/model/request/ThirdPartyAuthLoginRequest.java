/*
 * Partner auth login in which the partner's uid goes under OPENID and its token under
 * ACCESS_TOKEN, beside the common fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 合作方认证登录
 */
public class ThirdPartyAuthLoginRequest extends BaseRequest {
    public ThirdPartyAuthLoginRequest(Context context, String uid, String token) {
        super(context, SdkConstants.ApiUrls.PARTNER_AUTH_LOGIN_URL);
        put(SdkConstants.ParamKeys.OPENID, uid);
        put(SdkConstants.ParamKeys.ACCESS_TOKEN, token);
    }
}
