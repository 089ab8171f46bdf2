/*
 * Unread-message info request to SDK_UNREAD_INFO_URL carrying just the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 扩展信息（未读消息）
 */
public class ExtraInfoRequest extends BaseRequest {
    public ExtraInfoRequest(Context context) {
        super(context, SdkConstants.ApiUrls.SDK_UNREAD_INFO_URL);
    }
}
