/*
 * Fetches game info for the login settings from GAME_INFO_URL using only the common BaseRequest
 * fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 游戏信息（登录设置）
 */
public class LoginSettingsRequest extends BaseRequest {
    public LoginSettingsRequest(Context context) {
        super(context, SdkConstants.ApiUrls.GAME_INFO_URL);
    }
}
