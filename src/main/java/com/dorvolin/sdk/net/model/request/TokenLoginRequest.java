/*
 * Session token check at CHECK_TOKEN_URL.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * session 登录：校验 token
 */
public class TokenLoginRequest extends BaseRequest {
    public TokenLoginRequest(Context context, String sessionId, String uid) {
        super(context, SdkConstants.ApiUrls.CHECK_TOKEN_URL);
        // These overwrite the current user's token and user_id that BaseRequest put, so the
        // session passed in is the one that gets checked.
        put(SdkConstants.ParamKeys.TOKEN, sessionId);
        put(SdkConstants.ParamKeys.USER_ID, uid);
    }
}
