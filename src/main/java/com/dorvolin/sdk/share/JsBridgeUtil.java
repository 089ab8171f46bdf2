/*
 * Forwards an Activity's window focus changes to a BlurListener: gaining focus calls onFocus and
 * losing it calls onBlur.
 */
package com.dorvolin.sdk.share;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.dorvolin.sdk.widget.x5.WebwitWebView;

/**
 * 页面窗口焦点通知
 */
public class JsBridgeUtil {

    /**
     * activity 窗口获得/失去焦点时回调 listener
     */
    public static void addBlurListener(Activity activity, WebwitWebView webView, final BlurListener listener) {
        // Each call adds a new listener to the decor view's observer and keeps no reference to it,
        // so two calls report every change twice; this listener type exists from API 18.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(
                new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        if (hasFocus) {
                            listener.onFocus();
                        } else {
                            listener.onBlur();
                        }
                    }
                });
    }

    public interface BlurListener {
        void onFocus();

        void onBlur();
    }
}
