/*
 * Carries the same page events as WebViewCallback, but typed for the com.tencent.smtt WebView
 * class, so hosts of that view receive progress, title, start, finish and errors.
 */
package com.dorvolin.sdk.callback;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * Page events of an X5WebView.
 */
public interface X5WebViewCallback {

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
