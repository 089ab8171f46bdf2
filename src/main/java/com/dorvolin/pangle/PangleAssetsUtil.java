/*
 * Reads the ad settings from an asset JSON file and answers lookups by key. Each public getter
 * calls readConfig, so the file is read and parsed again on every call. A parse failure yields an
 * empty object, so each lookup then falls back to its empty default.
 */
package com.dorvolin.pangle;

import android.content.Context;
import android.util.Log;

import com.dorvolin.template.d.SswlConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲广告配置，读取 assets/pangle_config.json
 * (app_id, main_activity, flash_code_name, codes: [{name, type, code_id}]).
 * type: 1 激励视频, 2 全屏视频, 3 开屏. A missing value reads as "".
 */
public class PangleAssetsUtil {

    private static final String TAG = "pangle";
    private static final String CONFIG_FILE = "pangle_config.json";

    public static String getAppId(Context context) {
        return readConfig(context).optString("app_id");
    }

    public static String getMainActivity(Context context) {
        return readConfig(context).optString("main_activity");
    }

    public static String getFlashCodeName(Context context) {
        return readConfig(context).optString("flash_code_name");
    }

    /**
     * 根据广告位名称和类型获取代码位id
     */
    public static String getCodeId(Context context, String codeName, int type) {
        JSONArray codes = readConfig(context).optJSONArray("codes");
        // The null check in the loop condition sends a config without a codes array straight to
        // the error log. Entries that are not objects are passed over.
        for (int i = 0; codes != null && i < codes.length(); i++) {
            JSONObject code = codes.optJSONObject(i);
            // A code matches only when both name and type agree, and the first match in array
            // order wins, so a later duplicate is never reached. optString never returns null, so
            // this equals call cannot throw even when codeName is null.
            if (code != null && code.optString("name").equals(codeName) && code.optInt("type") == type) {
                return code.optString("code_id");
            }
        }
        Log.e(TAG, "no code id for name = " + codeName + " ,type = " + type);
        // Callers get an empty string rather than null when nothing matched, including when the
        // file could not be parsed.
        return "";
    }

    private static JSONObject readConfig(Context context) {
        try {
            return new JSONObject(SswlConfig.readAssetFile(context, CONFIG_FILE));
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning an empty object keeps every getter working: each one returns its default
            // instead of throwing.
            return new JSONObject();
        }
    }
}
