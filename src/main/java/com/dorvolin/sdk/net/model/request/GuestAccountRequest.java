/*
 * Guest login posted to GUEST_LOGIN_URL with no account or key, only the common fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 游客登录
 */
public class GuestAccountRequest extends BaseRequest {
    public GuestAccountRequest(Context context) {
        super(context, SdkConstants.ApiUrls.GUEST_LOGIN_URL);
    }
}
