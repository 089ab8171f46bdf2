/*
 * User-center info request to USER_INFO_URL, identified by the common user_id and token fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 用户信息（用户中心）
 */
public class BaseInfoRequest extends BaseRequest {
    public BaseInfoRequest(Context context) {
        super(context, SdkConstants.ApiUrls.USER_INFO_URL);
    }
}
