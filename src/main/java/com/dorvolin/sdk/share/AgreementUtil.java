/*
 * Handles a refused user agreement by closing the calling Activity and nothing more.
 */
package com.dorvolin.sdk.share;

import android.app.Activity;

/**
 * 用户协议
 */
public class AgreementUtil {

    /**
     * 不同意协议：关闭页面退出，下次启动仍显示协议
     */
    public static void handleDisagree(Activity activity) {
        // Nothing is written to preferences here, so PrefsUtil.needShowAgreement stays true and
        // the agreement shows again.
        activity.finish();
    }
}
