/*
 * Fragment that hosts a WebwitWebView page with an optional top bar, title, progress bar and
 * failure view. parseArguments reads the URL, top-bar flag, title colors and JS interface name
 * into fields. initViews and initListeners rely on those fields, so parseArguments has to run
 * first. initViews applies the settings to views looked up by name. initListeners wires up clicks
 * and web callbacks, and only then loads the URL. A received title replaces the hidden bar text,
 * and a load error shows a tap-to-reload view. A URL containing "/result/" finishes the host
 * activity, but only when that host is a PayActivity.
 */
package com.dorvolin.sdk.module.common.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.js.JsBridge;
import com.dorvolin.sdk.callback.WebViewCallback;
import com.dorvolin.sdk.module.pay.activity.PayActivity;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

/**
 * 通用页面
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Keys for the fragment arguments read in parseArguments.
     */
    public static String URL = "url";
    public static String SHOW_TOP_KEY = "show_top";
    public static String TITLE_BG_COLOR_KEY = "title_bg_color";
    public static String TITLE_TEXT_COLOR_KEY = "title_text_color";
    public static String JS_INTERACTION_KEY = "js_interaction";

    private WebwitWebView wv;
    private ProgressBar pb;
    private TextView tvTitle;
    private ImageView ivClose;
    private RelativeLayout rlTop;
    private LinearLayout llFailure,closeLayout;
    private boolean showTopBar = true;// 默认显示
    /**
     * 0 means unset: initViews applies a title background or text color only when the value is
     * non-zero, so a fully transparent black (0x00000000) cannot be requested.
     */
    private int titleBgColor;
    private int mTitleTextColor;
    private String mUrl;
    /**
     * When null or empty, no JavaScript interface is added to the page.
     */
    private String jsInterfaceName;

    @Override
    protected int getLayoutRes() {
        // The layout id is looked up from its name string at runtime.
        return ResourceUtil.getLayoutId(getContext(), "com_dorvolin_fragment_webview");
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Makes the root view fill its parent in both directions.
        mView.setLayoutParams(params);

        tvTitle = findView("tv_title");
        // The title stays hidden until onReceivedTitle gets a usable title.
        tvTitle.setVisibility(View.GONE);
        ivClose = findView("iv_close");
        closeLayout = findView("ll_close");
        pb = findView("pb");
        wv = findView("wv");
        llFailure = findView("ll_failure");
        rlTop = findView("rl_top");
        if (titleBgColor != 0) {
            rlTop.setBackgroundColor(titleBgColor);
        }
        if (mTitleTextColor != 0) {
            tvTitle.setTextColor(mTitleTextColor);
        }

        if (showTopBar) {
            rlTop.setVisibility(View.VISIBLE);
        } else {
            rlTop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(jsInterfaceName)) {
            // The bridge object is exposed to page scripts under the configured name.
            wv.addJavascriptInterface(new JsBridge(wv), jsInterfaceName);
        }
    }

    @Override
    protected void parseArguments() {
        // If any read fails (for example, getArguments() returns null), the error is printed. The
        // fields not yet read keep their defaults: showTopBar true, colors 0, and URL and
        // interface name null.
        try {
            mUrl = getArguments().getString(URL);
            showTopBar = getArguments().getBoolean(SHOW_TOP_KEY, true);
            // getInt returns 0 when the key is absent, which initViews treats as no color.
            titleBgColor = getArguments().getInt(TITLE_BG_COLOR_KEY);
            mTitleTextColor = getArguments().getInt(TITLE_TEXT_COLOR_KEY);
            jsInterfaceName = getArguments().getString(JS_INTERACTION_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        ivClose.setOnClickListener(this);
        llFailure.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        wv.setCallback(new WebViewCallback() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.i("加载失败");
                // The failure view stays visible until tapped; onClick then reloads the page and
                // hides the view.
                llFailure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Skips empty titles and the literal text "null" in any letter case.
                if (!TextUtils.isEmpty(title) && !"null".equalsIgnoreCase(title)) {
                    // When the URL contains the title, for example a page whose title is just its
                    // own address, the bar shows a loading text instead. mUrl must be non-null
                    // here.
                    if (mUrl.contains(title)) {
                        tvTitle.setText("加载中...");
                    } else {
                        tvTitle.setText(title);
                    }
                   tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        Logger.i("webview : " + mUrl);
        wv.setResultResolve(new WebwitWebView.ResultResolveCallback() {
            @Override
            public void onResultUrl(String url) {
                // Matches any URL containing "/result/", such as a path like /pay/result/ok.
                // Outside a PayActivity, nothing happens.
                if (!TextUtils.isEmpty(url) && url.contains("/result/")) {
                    if (getActivity() != null && getActivity() instanceof PayActivity) {
                        getActivity().finish();
                    }
                }
            }
        });

        // Loaded last, after the callbacks and the result hook are set, so the first page events
        // reach them.
        wv.loadUrl(mUrl);
    }

    @Override
    public String getPageName() {
        return "H5页面";
    }

    @Override
    public void onClick(View v) {
        // The close icon and its surrounding layout both close the page.
        if (v == ivClose||v==closeLayout) {
            closePage();
        } else if (v == llFailure) {
            // Retries the current page; if this load also errors, onReceivedError shows the
            // failure view again.
            wv.reload();
            llFailure.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("=====> onDestroyView");
    }

}
