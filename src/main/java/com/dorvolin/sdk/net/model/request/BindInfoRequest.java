/*
 * Sends a TYPE value to BIND_PHONE_URL with the common fields; a null type is left out entirely.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 绑定信息
 */
public class BindInfoRequest extends BaseRequest {
    public BindInfoRequest(Context context, String type) {
        super(context, SdkConstants.ApiUrls.BIND_PHONE_URL);
        put(SdkConstants.ParamKeys.TYPE, type);
    }
}
