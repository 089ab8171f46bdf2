package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Plain stand-in for the Pangle ad service's SDK entry (an ad service, not rebuilt here). It
 * starts when it was given an app id; its ads are local placeholders that load and play out
 * through the listeners the app sets, on the main looper.
 */
public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        ready = config != null && !TextUtils.isEmpty(config.appId);
        post(() -> {
            if (ready) {
                callback.success();
            } else {
                callback.fail(4000, "no app id: call init with a TTAdConfig first");
            }
        }, 0);
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
