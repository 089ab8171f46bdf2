/*
 * Wraps the platform WebView with JavaScript and DOM storage on and routes its client events out.
 * Every constructor calls init, which installs a WebViewClient and a WebChromeClient that forward
 * page start, progress, title, finish and error to the WebViewCallback. A page start whose URL
 * contains "/result/" also goes to the ResultResolveCallback. Both callbacks are read when each
 * event fires, so setCallback and setResultResolve affect later events. A file chooser the page
 * opens is started on the enclosing Activity, which must pass its results to this view's
 * onActivityResult for the page to receive files.
 */
package com.dorvolin.sdk.widget.x5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolin.sdk.callback.WebViewCallback;

/**
 * Platform WebView with scripts on. Page started, progress, title, finished and errors go to the
 * callback; a page whose URL contains "/result/" goes to the result resolver. A file chooser the
 * page opens is answered through onActivityResult.
 */
public class WebwitWebView extends WebView {

    /**
     * Request code that ties the chooser's result to this view; it must differ from any other
     * request code the hosting Activity handles.
     */
    private static final int FILE_CHOOSER_REQUEST = 0x7e01;
    private WebViewCallback callback;
    private ResultResolveCallback resultResolve;
    /**
     * Pending chooser answer: it is set when a chooser starts and cleared once its result has been
     * delivered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public WebwitWebView(Context context) {
        super(context);
        init();
    }

    public WebwitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebwitWebView(Context context, WebViewCallback callback) {
        super(context);
        this.callback = callback;
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.onPageStarted(view, url, favicon);
                }
                // The check runs at page start rather than at finish, so the resolver hears a
                // result URL before that page loads; every later navigation whose URL contains the
                // marker triggers it again.
                if (resultResolve != null && url != null && url.contains("/result/")) {
                    resultResolve.onResultUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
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

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                Context context = getContext();
                // Climbs the ContextWrapper chain, because the view may be built with a wrapping
                // context such as a ContextThemeWrapper rather than with the Activity itself.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (!(context instanceof Activity)) {
                    // Returning false tells the WebView the chooser was not handled, so the page
                    // gets no file and the callback is not kept.
                    return false;
                }
                // Inside this method, callback is the ValueCallback parameter, which shadows the
                // WebViewCallback field of the same name.
                filePathCallback = callback;
                ((Activity) context).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                return true;
            }
        });
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void setResultResolve(ResultResolveCallback resultResolve) {
        this.resultResolve = resultResolve;
    }

    /**
     * Hands a file chooser's result back to the page; other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            // parseResult yields null when the chooser was cancelled or returned no data, and
            // passing that null still releases the page's pending file input. Clearing the field
            // then makes a repeated result do nothing.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    public interface ResultResolveCallback {
        void onResultUrl(String url);
    }
}
