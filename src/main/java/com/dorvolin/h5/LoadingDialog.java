package com.dorvolin.h5;

import android.app.Activity;

import com.dorvolin.pangle.PangleLoadingDialog;

/**
 * Spinner shown over the game while its page loads: the SDK's loading dialog, built by MainActivity.
 */
public class LoadingDialog extends PangleLoadingDialog {

    private LoadingDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public LoadingDialog build() {
            return new LoadingDialog(activity);
        }
    }
}
