/*
 * Shows a web page in a borderless dialog whose size, gravity, outside-touch behaviour and cutout
 * handling come from the fragment's arguments Bundle. onCreateDialog drops the title and sets
 * outside-touch cancelling. onCreateView builds the WebwitWebView and starts loading the url.
 * onStart, which runs once the dialog window exists, applies the window layout. Every step reads
 * getArguments(), so the fragment must be given an arguments Bundle before it is shown, and
 * dismissal is passed on to the optional OnDismissListener.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dorvolin.sdk.callback.WebViewCallback;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

/**
 * Floating web page shown as a dialog fragment. Arguments: width, height, url, gravity,
 * hide_on_start (page hidden until it has loaded), touch_outside_dismiss, display_on_cutout.
 */
public class FloatFragment extends DialogFragment {

    /**
     * Optional and may be set at any time before dismissal; when it is null the notification is
     * simply skipped.
     */
    private OnDismissListener onDismissListener;
    private WebwitWebView webView;

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Defaults to false, so a tap outside leaves the dialog open unless the argument is set.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean("touch_outside_dismiss", false));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final boolean hideOnStart = getArguments().getBoolean("hide_on_start", false);
        webView = new WebwitWebView(getActivity(), new WebViewCallback() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Makes the page visible once loading ends, which undoes the INVISIBLE state set
                // for hide_on_start; when hide_on_start is off the view is already visible and
                // this changes nothing.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        // Together with the transparent window background set in onStart, any area the page leaves
        // unpainted shows whatever lies behind the dialog.
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (hideOnStart) {
            webView.setVisibility(View.INVISIBLE);
        }
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Missing size or gravity arguments fall back to MATCH_PARENT and CENTER, so the dialog
        // window fills the screen.
        params.width = getArguments().getInt("width", ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = getArguments().getInt("height", ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = getArguments().getInt("gravity", Gravity.CENTER);
        // The cutout mode field exists only from Android 9 (API 28), hence the SDK_INT check; on
        // older releases the argument has no effect.
        if (getArguments().getBoolean("display_on_cutout", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The edits to params reach the window only once setAttributes is called.
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
