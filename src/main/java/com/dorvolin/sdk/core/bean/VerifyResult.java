/*
 * Wraps the server's data object and reads each verification field by key on every call. optInt
 * makes a missing or non-numeric field read as 0.
 */
package com.dorvolin.sdk.core.bean;

import com.dorvolin.sdk.constants.SdkConstants;

import org.json.JSONObject;

/**
 * 实名认证状态，取自服务端返回的data
 */
public class VerifyResult {

    private final JSONObject data;

    public VerifyResult(JSONObject data) {
        this.data = data;
    }

    public int getIsVerified() {
        return data.optInt(SdkConstants.ConfigKeys.IS_VERIFIED);
    }

    public int getAge() {
        return data.optInt(SdkConstants.ConfigKeys.AGE);
    }

    public int getUnderage() {
        return data.optInt(SdkConstants.ConfigKeys.UNDERAGE);
    }

    public int getPlayTime() {
        return data.optInt(SdkConstants.ConfigKeys.PLAY_TIME);
    }
}
