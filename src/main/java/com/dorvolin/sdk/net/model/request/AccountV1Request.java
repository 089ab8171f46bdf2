/*
 * Sends only the common BaseRequest fields to the SDK_RED_DOT_URL endpoint and adds nothing of its
 * own.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 用户等级（SDK 类型小于 4）
 */
public class AccountV1Request extends BaseRequest {
    public AccountV1Request(Context context) {
        super(context, SdkConstants.ApiUrls.SDK_RED_DOT_URL);
    }
}
