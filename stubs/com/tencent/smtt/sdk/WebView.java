package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the X5 engine's web view (a renderer, not rebuilt here). It is a FrameLayout
 * that shows the loaded URL as text: loadUrl records the URL and reports the page started and
 * finished to the client on the main looper; no page is fetched or drawn. A "javascript:" URL is
 * only recorded.
 */
public class WebView extends FrameLayout {

    private final WebSettings settings = new WebSettings();
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();
    private String url;
    private final TextView page;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new TextView(context);
        page.setBackgroundColor(Color.WHITE);
        page.setTextColor(Color.BLACK);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
    }

    public String getUrl() {
        return url;
    }

    public void loadUrl(final String url) {
        this.url = url;
        if (url.startsWith("javascript:")) {
            return; // a script call on the page, not a navigation
        }
        page.setText(url);
        post(new Runnable() {
            @Override
            public void run() {
                webViewClient.onPageStarted(WebView.this, url, null);
                webChromeClient.onProgressChanged(WebView.this, 100);
                webViewClient.onPageFinished(WebView.this, url);
            }
        });
    }

    public IX5WebViewExtension getX5WebViewExtension() {
        return new IX5WebViewExtension() {
            @Override
            public void setScrollBarFadingEnabled(boolean enabled) {
                WebView.this.setScrollbarFadingEnabled(enabled);
            }

            @Override
            public void setHorizontalScrollBarEnabled(boolean enabled) {
                WebView.this.setHorizontalScrollBarEnabled(enabled);
            }

            @Override
            public void setVerticalScrollBarEnabled(boolean enabled) {
                WebView.this.setVerticalScrollBarEnabled(enabled);
            }
        };
    }
}
