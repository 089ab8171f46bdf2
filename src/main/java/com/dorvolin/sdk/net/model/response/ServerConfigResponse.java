/*
 * Wraps the configuration reply text and reads one integer from it, stored under
 * ResultKeys.CONFIG_STATE, through BaseResponse.getInt.
 */
package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 配置状态
 */
public class ServerConfigResponse extends BaseResponse {
    public ServerConfigResponse(String response) {
        super(response);
    }

    public int getConfigState() {
        return getInt(SdkConstants.ResultKeys.CONFIG_STATE);
    }
}
