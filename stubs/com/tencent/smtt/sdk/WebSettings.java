package com.tencent.smtt.sdk;

/**
 * Plain stand-in for the X5 engine's web settings (a renderer, not rebuilt here): it only keeps
 * the values set.
 */
public class WebSettings {

    private boolean javaScriptEnabled;
    private boolean domStorageEnabled;

    public void setJavaScriptEnabled(boolean enabled) {
        javaScriptEnabled = enabled;
    }

    public void setDomStorageEnabled(boolean enabled) {
        domStorageEnabled = enabled;
    }
}
