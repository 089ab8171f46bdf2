/*
 * Fetches the bind-phone gift popup info using only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 绑定手机礼包弹窗信息
 */
public class BindRequest extends BaseRequest {
    public BindRequest(Context context) {
        super(context, SdkConstants.ApiUrls.GIFT_BY_BIND_PHONE_URL);
    }
}
