/*
 * Creates a username for a guest account, sending the name, uid and password.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 游客创建用户名（用户状态）
 */
public class UserStateRequest extends BaseRequest {
    public UserStateRequest(Context context, String userName, String uid, String password) {
        super(context, SdkConstants.ApiUrls.GUEST_USERNAME_CREATE_URL);
        put(SdkConstants.ParamKeys.USERNAME, userName);
        // Overwrites the logged-in uid that BaseRequest put first.
        put(SdkConstants.ParamKeys.USER_ID, uid);
        put(SdkConstants.ParamKeys.PASSWORD, password);
    }
}
