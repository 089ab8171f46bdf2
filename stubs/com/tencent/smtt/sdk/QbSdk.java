package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the X5 web engine's entry point (a renderer, not rebuilt here): it keeps the
 * settings it is given and reports the engine ready on the main looper.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Ready);
    }

    private static final Map<String, Object> settings = new HashMap<>();

    public static void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(true);
            }
        });
    }
}
