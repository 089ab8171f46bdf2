/*
 * Account info request sending the account under USERNAME and paySsid under SSID, on top of the
 * common fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 账号信息
 */
public class AccountRequest extends BaseRequest {
    public AccountRequest(Context context, String account, String paySsid) {
        super(context, SdkConstants.ApiUrls.ACCOUNT_INFO_URL);
        put(SdkConstants.ParamKeys.USERNAME, account);
        put(SdkConstants.ParamKeys.SSID, paySsid);
    }
}
