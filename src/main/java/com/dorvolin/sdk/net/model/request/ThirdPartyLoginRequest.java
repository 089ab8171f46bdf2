/*
 * Third-party login that sends appUid under OPENID to OTHER_PLATFORM_LOGIN_URL with the common
 * fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 第三方登录
 */
public class ThirdPartyLoginRequest extends BaseRequest {
    public ThirdPartyLoginRequest(Context context, String appUid) {
        super(context, SdkConstants.ApiUrls.OTHER_PLATFORM_LOGIN_URL);
        put(SdkConstants.ParamKeys.OPENID, appUid);
    }
}
