/*
 * Guest login to the same GUEST_LOGIN_URL but with a known account, its key and extra info; any
 * null argument is left out of the body.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 游客账号 + key 登录
 */
public class GuestLoginRequest extends BaseRequest {
    public GuestLoginRequest(Context context, String account, String vKey, String extra) {
        super(context, SdkConstants.ApiUrls.GUEST_LOGIN_URL);
        put(SdkConstants.ParamKeys.USERNAME, account);
        put(SdkConstants.ParamKeys.KEY, vKey);
        put(SdkConstants.ParamKeys.EXTINFO, extra);
    }
}
