/*
 * Game init request to GAME_INIT_URL that sends only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 游戏初始化
 */
public class InitParams extends BaseRequest {
    public InitParams(Context context) {
        super(context, SdkConstants.ApiUrls.GAME_INIT_URL);
    }
}
