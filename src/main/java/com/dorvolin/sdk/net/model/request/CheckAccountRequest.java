/*
 * Checks whether an account name can be used, sending the account and password under USERNAME and
 * PASSWORD with the common fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 检测账号是否可用
 */
public class CheckAccountRequest extends BaseRequest {
    public CheckAccountRequest(Context context, String account, String password) {
        super(context, SdkConstants.ApiUrls.CHECK_USERNAME_URL);
        put(SdkConstants.ParamKeys.USERNAME, account);
        put(SdkConstants.ParamKeys.PASSWORD, password);
    }
}
