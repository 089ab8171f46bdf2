/*
 * Queries the account list for a phone number, sent under the PHONE key alongside the common
 * device and app fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 账号列表（按手机号）
 */
public class AccountParams extends BaseRequest {
    public AccountParams(Context context, String mobile) {
        super(context, SdkConstants.ApiUrls.ACCOUNT_INFO_BY_DEVICE_URL);
        put(SdkConstants.ParamKeys.PHONE, mobile);
    }
}
