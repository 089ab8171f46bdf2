package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

import org.json.JSONObject;

/**
 * 响应基类
 * <p>
 * Wire format: the body is JSON {"state": 1 (success) or 0, "code": int (negative on errors),
 * "msg": String, "data": {object}}. Subclasses read their values out of data under the
 * SdkConstants key names. A body that is not JSON reads as state 0, code -404.
 */
public class BaseResponse {
    private int state;
    private int code;
    private String msg;
    private JSONObject data;

    public BaseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            state = json.optInt(SdkConstants.ResultKeys.STATE);
            code = json.optInt(SdkConstants.ResultKeys.CODE);
            msg = json.optString(SdkConstants.ResultKeys.MSG);
            data = json.optJSONObject(SdkConstants.ResultKeys.DATA);
        } catch (Exception e) {
            state = 0;
            code = SdkConstants.ResultKeys.NETWORK_UNAVAILABLE;
            msg = response;
        }
        if (data == null) data = new JSONObject();
    }

    public int getState() {
        return state;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public JSONObject getData() {
        return data;
    }

    protected String getString(String key) {
        return data.optString(key);
    }

    protected int getInt(String key) {
        return data.optInt(key);
    }

    /**
     * Flags come as 1/0 (number or string) or true/false.
     */
    protected boolean getFlag(String key) {
        return data.optInt(key) == 1 || data.optBoolean(key);
    }
}
