package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.dorvolin.sdk.callback.DismissListener;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

/**
 * Full-screen dialog showing a web page; the dismiss listener hears when it closes. The type
 * argument is accepted as callers pass it; the dialog has one form.
 */
public class FloatWebDialog extends BaseDialog {

    private final String mUrl;
    private WebwitWebView webView;
    private DismissListener dismissListener;

    public FloatWebDialog(Activity activity, String url, int type) {
        super(activity);
        this.mUrl = url;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected void initViews() {
        webView = new WebwitWebView(mActivity);
        setContentView(webView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initListeners() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        webView.loadUrl(mUrl);
    }
}
