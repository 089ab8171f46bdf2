/*
 * Role data report in which a data string holding a JSON object is sent field by field, and
 * anything else is sent whole under EXTINFO.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 角色数据上报：data 为 JSON 对象时逐个字段发送（键为 ParamKeys 的角色字段），否则整体放在 extinfo
 */
public class ReportDataRequest extends BaseRequest {
    public ReportDataRequest(Context context, String data) {
        super(context, SdkConstants.ApiUrls.ROLE_ONLINE_URL);
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns each value into a string; a key equal to a common field, such as
                // user_id, overwrites that field.
                put(key, json.optString(key));
            }
        } catch (Exception e) {
            put(SdkConstants.ParamKeys.EXTINFO, data);
        }
    }
}
