/*
 * Wraps the login or register reply and reads four fields from it by key through BaseResponse: the
 * user id and user name as strings, and the age and new-user flag as integers, the flag returned
 * as the raw int rather than a boolean.
 */
package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 登录 / 注册结果
 */
public class UserLoginResponse extends BaseResponse {
    public UserLoginResponse(String response) {
        super(response);
    }

    public String getUserId() {
        return getString(SdkConstants.ResultKeys.UID);
    }

    public String getUserName() {
        return getString(SdkConstants.ResultKeys.USERNAME);
    }

    public int getAge() {
        return getInt(SdkConstants.ConfigKeys.AGE);
    }

    public int isNewUser() {
        return getInt(SdkConstants.ResultKeys.IS_NEW_USER);
    }
}
