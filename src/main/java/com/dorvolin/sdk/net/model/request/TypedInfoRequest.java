/*
 * Builds a bubble info query: the common BaseRequest fields, then the type field.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 按类型查询信息（气泡）
 */
public class TypedInfoRequest extends BaseRequest {
    public TypedInfoRequest(Context context, String type) {
        super(context, SdkConstants.ApiUrls.BUBBLE_URL);
        // A null type is left out of the body, which then carries only the common fields.
        put(SdkConstants.ParamKeys.TYPE, type);
    }
}
