/*
 * Builds a new map holding two web cache parameters, app_id and channel_id, both read from
 * SswlConfig, with the channel id turned into a string.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

import com.dorvolin.template.d.SswlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页缓存参数
 */
public class WebCacheUtil {

    public static Map<String, String> buildCacheParam(Context context) {
        Map<String, String> param = new HashMap<>();
        param.put("app_id", SswlConfig.getSswlAppId(context));
        param.put("channel_id", String.valueOf(SswlConfig.getPackageChannelId(context)));
        return param;
    }
}
