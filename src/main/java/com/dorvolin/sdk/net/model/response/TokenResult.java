/*
 * Wraps a reply that carries a token string and an integer status, reading each by key through
 * BaseResponse's getString and getInt.
 */
package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 带 token 和弹窗状态（status 为 1 时展示）的结果
 */
public class TokenResult extends BaseResponse {
    public TokenResult(String response) {
        super(response);
    }

    public String getToken() {
        return getString(SdkConstants.ResultKeys.TOKEN);
    }

    public int getStatus() {
        return getInt(SdkConstants.ResultKeys.STATUS);
    }
}
