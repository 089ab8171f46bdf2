package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/**
 * Plain stand-in for the X5 engine's page client (a renderer, not rebuilt here): the stand-in
 * WebView reports page events to it; every hook does nothing unless overridden.
 */
public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
