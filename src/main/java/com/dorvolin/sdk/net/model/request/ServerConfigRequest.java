/*
 * Queries SYS_INFO_URL for the config state; the body holds only the common BaseRequest fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 系统信息（配置状态）
 */
public class ServerConfigRequest extends BaseRequest {
    public ServerConfigRequest(Context context) {
        super(context, SdkConstants.ApiUrls.SYS_INFO_URL);
    }
}
