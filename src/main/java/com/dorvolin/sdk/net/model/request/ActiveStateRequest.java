/*
 * Activation report carrying only the common fields, including the device OAID, or the server one
 * when the device has none.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 激活上报
 */
public class ActiveStateRequest extends BaseRequest {
    public ActiveStateRequest(Context context) {
        super(context, SdkConstants.ApiUrls.ACTIVE_URL);
    }
}
