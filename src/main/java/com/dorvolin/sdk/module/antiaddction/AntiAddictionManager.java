/*
 * Singleton that stores the user's age through PrefsUtil under the age key from SdkConstants;
 * updateAge overwrites any earlier value. It holds no state of its own, so the instance only gives
 * callers a shared entry point.
 */
package com.dorvolin.sdk.module.antiaddction;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.share.PrefsUtil;

/**
 * 防沉迷：保存用户年龄（偏好 age）
 */
public class AntiAddictionManager {
    private static volatile AntiAddictionManager instance;

    private AntiAddictionManager() {
    }

    public static AntiAddictionManager getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionManager.class) {
                if (instance == null) {
                    instance = new AntiAddictionManager();
                }
            }
        }
        return instance;
    }

    public void updateAge(Context context, int age) {
        PrefsUtil.putInt(context, SdkConstants.ConfigKeys.AGE, age);
    }
}
