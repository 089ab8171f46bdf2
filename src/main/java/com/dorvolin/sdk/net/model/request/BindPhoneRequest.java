/*
 * Posts to USER_INFO_URL with an SDK_TOKEN field added to the common user and device fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 实名认证状态
 */
public class BindPhoneRequest extends BaseRequest {
    public BindPhoneRequest(Context context, String sdkToken) {
        super(context, SdkConstants.ApiUrls.USER_INFO_URL);
        put(SdkConstants.ParamKeys.SDK_TOKEN, sdkToken);
    }
}
