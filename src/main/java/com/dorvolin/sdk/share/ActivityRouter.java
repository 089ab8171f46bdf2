/*
 * Reads the game Activity's class name from the "sswl" object of the bundled sswl_config.json
 * asset, returning an empty string when that object is absent or reading fails.
 */
package com.dorvolin.sdk.share;

import android.content.Context;

import com.dorvolin.template.d.SswlConfig;

import org.json.JSONObject;

/**
 * 页面跳转配置，取自 sswl_config.json
 */
public class ActivityRouter {

    /**
     * 协议页之后启动的游戏Activity（sswl.gameActivity），未配置时为空串
     */
    public static String getGameActivityName(Context context) {
        try {
            // A missing asset or malformed JSON throws into the catch below, while a missing
            // gameActivity key yields "" through optString.
            JSONObject sswl = new JSONObject(SswlConfig.readAssetFile(context, "sswl_config.json")).optJSONObject("sswl");
            return sswl == null ? "" : sswl.optString("gameActivity");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
