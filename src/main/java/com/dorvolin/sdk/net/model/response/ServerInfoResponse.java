/*
 * Wraps the system info reply and reads two fields through BaseResponse's accessors: the
 * server-issued OAID string under ParamKeys.OAID and an integer state under ResultKeys.OAID_STATE.
 */
package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 系统信息（服务器下发的 OAID）
 */
public class ServerInfoResponse extends BaseResponse {
    public ServerInfoResponse(String response) {
        super(response);
    }

    public String getOaid() {
        return getString(SdkConstants.ParamKeys.OAID);
    }

    public int getOaidState() {
        return getInt(SdkConstants.ResultKeys.OAID_STATE);
    }
}
