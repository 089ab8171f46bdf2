/*
 * Gives the same event forwarding as WebwitWebView but is built on Tencent's X5 WebView classes.
 * The constructor turns on JavaScript and DOM storage and installs clients that pass page start,
 * finish, errors, progress and title to the X5WebViewCallback. Unlike WebwitWebView, it has no
 * result-URL check and no file chooser handling, and its client methods do not call the
 * superclass.
 */
package com.dorvolin.sdk.widget.x5;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorvolin.sdk.callback.X5WebViewCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 web view with scripts on; page started, progress, title, finished and errors go to the
 * callback.
 */
public class X5WebView extends WebView {

    /**
     * Fixed at construction, with no setter; a null callback is allowed, since every forward
     * checks for it.
     */
    private final X5WebViewCallback callback;

    public X5WebView(Context context, X5WebViewCallback callback) {
        super(context);
        this.callback = callback;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (callback != null) {
                    callback.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (callback != null) {
                    callback.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback != null) {
                    callback.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (callback != null) {
                    callback.onReceivedTitle(view, title);
                }
            }
        });
    }
}
