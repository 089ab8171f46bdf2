package com.tencent.smtt.sdk;

/**
 * Plain stand-in for the X5 engine's chrome client (a renderer, not rebuilt here): the stand-in
 * WebView reports progress to it; every hook does nothing unless overridden.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
