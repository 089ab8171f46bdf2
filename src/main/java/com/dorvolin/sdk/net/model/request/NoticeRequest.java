/*
 * Checks for a login notice at CHECK_LOGIN_NOTICE_URL, sending only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 登录公告
 */
public class NoticeRequest extends BaseRequest {
    public NoticeRequest(Context context) {
        super(context, SdkConstants.ApiUrls.CHECK_LOGIN_NOTICE_URL);
    }
}
