/*
 * Gives access to the SDK's private preferences file, with int helpers that default to 0 and a
 * flag that decides whether the user agreement is shown.
 */
package com.dorvolin.sdk.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK本地存储
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "com_dorvolin_sdk";
    private static final String KEY_DISAGREED = "agreement_disagreed";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes asynchronously, unlike the commit in CacheUtil.clearAll.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 用户同意协议前一直显示协议
     */
    public static boolean needShowAgreement(Context context) {
        // The flag defaults to true, so the agreement shows on a fresh install or after the
        // preferences are cleared, until setDisagreed(false) is called.
        return getPrefs(context).getBoolean(KEY_DISAGREED, true);
    }

    public static void setDisagreed(Context context, boolean disagreed) {
        getPrefs(context).edit().putBoolean(KEY_DISAGREED, disagreed).apply();
    }
}
