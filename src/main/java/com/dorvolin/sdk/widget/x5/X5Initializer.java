/*
 * Starts the X5 web core with two TBS settings and records the outcome in the two static flags. It
 * then configures the web resource cache with FORCE mode for static resources. Any Throwable from
 * either step is printed and swallowed, so init itself never throws.
 */
package com.dorvolin.sdk.widget.x5;

import android.content.Context;
import android.util.Log;

import com.dorvolin.webcache.CacheMode;
import com.dorvolin.webcache.WebCacheConfig;
import com.dorvolin.webcache.WebCacheManager;
import com.dorvolin.sdk.util.WebCacheUtil;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;

public class X5Initializer {

    /**
     * Both flags are set only in onViewInitFinished, initSucceeded first. Read initSucceeded only
     * once initFinished is true.
     */
    public static volatile boolean initSucceeded;
    public static volatile boolean initFinished = false;

    public static void init(Context context) {
        Log.e("min77", " x5 init...");
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);

            // initX5Environment returns before the callback fires. onCoreInitFinished is left
            // empty, so only the view-init result is recorded.
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean x5Ready) {
                    Log.e("min77", " x5 init finish: " + x5Ready);
                    initSucceeded = x5Ready;
                    initFinished = true;
                }
            });

            // Uses the same directories, size and limits as WebViewManager.configureCache, but the
            // mode is fixed to FORCE with no device-level check.
            WebCacheConfig.Builder cacheConfigBuilder = new WebCacheConfig.Builder(context);
            cacheConfigBuilder.setCacheDir(new File(context.getCacheDir(), "cacheWebViewCache"))
                    .setDynamicCacheDir(new File(context.getCacheDir(), "dynamicCacheWebViewCache")) // 动态缓存路径
                    .setCacheSize(Long.MAX_VALUE)
                    .setMaxIndexCount(20)
                    .setDynamicCacheExpiryHours(20)
                    .setCacheMode(CacheMode.FORCE); // 缓存策略

            cacheConfigBuilder.setCacheParam(WebCacheUtil.buildCacheParam(context));

            WebCacheManager.getInstance().init(cacheConfigBuilder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
