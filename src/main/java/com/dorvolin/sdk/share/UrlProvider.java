/*
 * Returns the fixed user agreement address from DomainConfig; the result does not depend on the
 * context.
 */
package com.dorvolin.sdk.share;

import android.content.Context;

import com.dorvolin.sdk.constants.DomainConfig;

/**
 * 页面地址
 */
public class UrlProvider {

    /**
     * 闪屏页展示的用户协议页
     */
    public static String getSplashUrl(Context context) {
        return DomainConfig.USER_AGREEMENT_URL;
    }
}
