/*
 * Same REGISTER call and fields as RegisterRequest plus an EXTINFO string; the five values are put
 * after the common fields, and each null one is skipped.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 注册（带扩展信息）
 */
public class RegisterWithExtraRequest extends BaseRequest {
    public RegisterWithExtraRequest(Context context, String account, String password, String code, String accountType, String extra) {
        super(context, SdkConstants.ApiUrls.REGISTER);
        put(SdkConstants.ParamKeys.USERNAME, account);
        put(SdkConstants.ParamKeys.PASSWORD, password);
        put(SdkConstants.ParamKeys.CODE, code);
        put(SdkConstants.ParamKeys.REG_TYPE, accountType);
        put(SdkConstants.ParamKeys.EXTINFO, extra);
    }
}
