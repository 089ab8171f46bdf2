package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain stand-in for the Pangle ad service's splash ad (an ad service, not rebuilt here): its
 * view is a plain text placeholder naming the code id; once a listener is set it reports the ad
 * shown, a tap on the view as a click, and closes when its countdown ends.
 */
public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    static final long SHOW_MILLIS = 3000;
    static final int CLOSE_COUNTDOWN_END = 2;

    private final Context context;
    private final AdSlot adSlot;
    private View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public View getSplashView() {
        if (splashView == null) {
            TextView view = new TextView(context);
            view.setText("AD " + adSlot.codeId);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            splashView = view;
        }
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        listener = splashAdListener;
        TTAdSdk.post(() -> listener.onSplashAdShow(this), 0);
        TTAdSdk.post(() -> listener.onSplashAdClose(this, CLOSE_COUNTDOWN_END), SHOW_MILLIS);
    }
}
