/*
 * Reads system info for the OAID config from SYS_INFO_URL, with the same endpoint and body as
 * ServerConfigRequest.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 系统信息（OAID 配置）
 */
public class RegionConfigRequest extends BaseRequest {
    public RegionConfigRequest(Context context) {
        super(context, SdkConstants.ApiUrls.SYS_INFO_URL);
    }
}
