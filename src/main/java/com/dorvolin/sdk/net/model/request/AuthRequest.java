/*
 * Builds a CHECK_OTHER_PLATFORM_REG_URL request either from a user id plus third-party token or
 * from an auth type alone.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 账户验证 / 认证状态查询
 */
public class AuthRequest extends BaseRequest {
    public AuthRequest(Context context, String userId, String thirdToken) {
        super(context, SdkConstants.ApiUrls.CHECK_OTHER_PLATFORM_REG_URL);
        // Overwrites the logged-in uid that BaseRequest put earlier.
        put(SdkConstants.ParamKeys.USER_ID, userId);
        put(SdkConstants.ParamKeys.ACCESS_TOKEN, thirdToken);
    }

    public AuthRequest(Context context, String authType) {
        super(context, SdkConstants.ApiUrls.CHECK_OTHER_PLATFORM_REG_URL);
        put(SdkConstants.ParamKeys.TYPE, authType);
    }
}
