/*
 * Lets a host follow a page load in a platform WebView: progress, title, start and finish, and
 * errors with their code, description and failing URL.
 */
package com.dorvolin.sdk.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events of a WebwitWebView.
 */
public interface WebViewCallback {

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
