/*
 * Looks up one bubble entry by its id, sent under the ID key to BUBBLE_BY_ID_URL.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 按 id 查询详情（气泡）
 */
public class DetailRequest extends BaseRequest {
    public DetailRequest(Context context, String id) {
        super(context, SdkConstants.ApiUrls.BUBBLE_BY_ID_URL);
        put(SdkConstants.ParamKeys.ID, id);
    }
}
