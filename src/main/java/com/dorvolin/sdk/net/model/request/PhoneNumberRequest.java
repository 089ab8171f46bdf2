/*
 * One-click login request that sends the phone number under PHONE to ONE_CLICK_LOGIN_URL with the
 * common fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 一键登录
 */
public class PhoneNumberRequest extends BaseRequest {
    public PhoneNumberRequest(Context context, String phoneNum) {
        super(context, SdkConstants.ApiUrls.ONE_CLICK_LOGIN_URL);
        put(SdkConstants.ParamKeys.PHONE, phoneNum);
    }
}
