/*
 * Reads platform settings from asset files and caches them in static fields. getSswlAppId takes
 * appId from the "sswl" object in sswl_config.json and falls back to the SSWL_APPID manifest
 * meta-data. loadConfig prefers sswl_unify_config.json over sswl_config.json and decrypts a "data"
 * field when one is present. getPackageChannelId and isAntiAddictionInGame both read the parsed
 * object that loadConfig caches. getPackageChannelId also overwrites launchActivity with
 * splashActivity, so calling it first changes what getLaunchActivity returns.
 */
package com.dorvolin.template.d;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvolin.sdk.share.CipherUtil;

/**
 * sswl接入配置类
 */
public class SswlConfig {
    /**
     * Acts as loadConfig's cache guard: once it is non-empty, the assets are never read again.
     */
    private static String configJson;
    private static JSONObject configObject;
    private static String launchActivity;
    private static String appId;
    private static int packageChannelId;
    private static boolean antiAddictionInGame = false;

    /**
     * 获取SSWL平台分配appId
     */
    public static String getSswlAppId(Context context) {
        // Only a non-empty appId is cached, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        try {
            // These locals shadow the static configJson and configObject fields, so this read does
            // not fill loadConfig's cache.
            String configJson = readAssetFile(context, "sswl_config.json");
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject configObject = new JSONObject(configJson);
                JSONObject sswlObj = configObject.optJSONObject("sswl");
                if (sswlObj != null) {
                    appId = sswlObj.optString("appId");
                }
            }

            if (TextUtils.isEmpty(appId)) {
                // When the meta-data is absent, getMetaDataInt returns 0, so appId becomes "0",
                // which is non-empty and stays cached from then on.
                appId = String.valueOf(MetaData.getMetaDataInt(context, "SSWL_APPID"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return appId;
    }

    /**
     * 获取启动Activity
     */
    public static String getLaunchActivity(Context context) {
        try {
            if (TextUtils.isEmpty(launchActivity)) {
                // readAssetFile returns "" for a missing asset, so the read is retried on each
                // call; the file content is returned as is, including any trailing newline.
                launchActivity = readAssetFile(context, "launchActivity.conf");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return launchActivity;
    }

    /**
     * 读取包渠道id，同时读取闪屏Activity
     */
    public static int getPackageChannelId(Context context) {
        try {
            loadConfig(context);
            if (configObject != null) {
                JSONObject sswlObj = configObject.optJSONObject("sswl");
                if (sswlObj != null) {
                    // optInt gives 0 and optString gives "" for missing keys; an empty
                    // launchActivity makes a later getLaunchActivity fall back to
                    // launchActivity.conf.
                    packageChannelId = sswlObj.optInt("packageChannelId");
                    launchActivity = sswlObj.optString("splashActivity");
                } else {
                    Log.e("min77", "sswl_config.json没有sswl节点");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return packageChannelId;
    }

    /**
     * 游戏内是否显示防沉迷
     */
    public static boolean isAntiAddictionInGame(Context context) {
        try {
            loadConfig(context);
            if (configObject != null) {
                JSONObject sswlObj = configObject.optJSONObject("sswl");
                if (sswlObj != null) {
                    // optBoolean defaults to false when the key is missing or not boolean.
                    antiAddictionInGame = sswlObj.optBoolean("antiAddictionInGame");
                } else {
                    Log.e("min77", "sswl_unify_config.json没有sswl节点");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return antiAddictionInGame;
    }

    /**
     * 载入配置信息，含data字段时先解密
     */
    private static void loadConfig(Context context) {
        try {
            if (TextUtils.isEmpty(configJson)) {
                configJson = readAssetFile(context, "sswl_unify_config.json");
                if (TextUtils.isEmpty(configJson)) {
                    configJson = readAssetFile(context, "sswl_config.json");
                }
                if (!TextUtils.isEmpty(configJson)) {
                    JSONObject jsonObject = new JSONObject(configJson);
                    if (jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        // The decrypted text replaces configJson and is the text parsed on the
                        // next line.
                        configJson = CipherUtil.getInstance().decrypt(data, "CONFIG_KEY_PLACEHOLDER", "CONFIG_IV_PLACEHOLDER");
                    }
                }
                // When both assets are missing, configJson is "" and parsing throws a
                // JSONException, which is caught; configObject stays null, callers skip it, and
                // the next call tries again.
                configObject = new JSONObject(configJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取asset文件为字符串
     */
    public static String readAssetFile(Context context, String fileName) {
        // "" rather than null is returned when the asset cannot be opened or read.
        String ret = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            byte[] buffer = new byte[256];
            int len = 0;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // read returns -1 only at end of stream; a read of 0 bytes writes nothing and the loop
            // continues.
            while ((len = inputStream.read(buffer)) > -1) {
                bytes.write(buffer, 0, len);
            }
            // Decodes the bytes with the platform default charset.
            ret = bytes.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 获取聚合测试的名字
     */
    public static String getUnifyTestName(Context context) {
        // Always returns the same fixed name; the context is not used.
        return "unify_test";
    }

}
