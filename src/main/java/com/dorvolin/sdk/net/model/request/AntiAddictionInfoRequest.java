/*
 * Anti-addiction info request posted to POST_PLAY_TIME_URL with nothing beyond the common
 * BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 防沉迷信息
 */
public class AntiAddictionInfoRequest extends BaseRequest {
    public AntiAddictionInfoRequest(Context context) {
        super(context, SdkConstants.ApiUrls.POST_PLAY_TIME_URL);
    }
}
