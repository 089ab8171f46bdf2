/*
 * Login request adding the account name and password to the shared BaseRequest fields; put leaves
 * out either one if it is null.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 账号登录
 */
public class AccountLoginRequest extends BaseRequest {
    public AccountLoginRequest(Context context, String account, String pwd) {
        super(context, SdkConstants.ApiUrls.LOGIN);
        put(SdkConstants.ParamKeys.USERNAME, account);
        put(SdkConstants.ParamKeys.PASSWORD, pwd);
    }
}
