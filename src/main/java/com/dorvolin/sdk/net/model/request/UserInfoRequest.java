/*
 * Builds a user info query that sends only the common BaseRequest fields, user_id and token
 * included when not null.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 用户信息
 */
public class UserInfoRequest extends BaseRequest {
    public UserInfoRequest(Context context) {
        super(context, SdkConstants.ApiUrls.USER_INFO_URL);
    }
}
