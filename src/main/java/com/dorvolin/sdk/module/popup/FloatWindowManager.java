/*
 * Decides how to show the first- and second-level popups and keeps the tokens returned by the
 * lookups. Each show method first asks LoginService for data and shows something only when that
 * request succeeds. The web-dialog path asks for real-name status or privacy info; the fragment
 * path asks for agreement or bind info. The fragment path also stores the returned token in
 * regToken or bindToken, which callers read through the getters. The isShowFirst flag picks
 * ConfigManager's primary URL for the first level and the secondary URL otherwise. The token
 * fields live on the shared singleton, and each successful lookup overwrites them.
 */
package com.dorvolin.sdk.module.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dorvolin.template.ActivityTracker;
import com.dorvolin.sdk.callback.DismissListener;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.sdk.net.model.response.BindResult;
import com.dorvolin.sdk.net.model.response.TokenResult;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.share.ConfigManager;
import com.dorvolin.sdk.share.DeviceUtil;
import com.dorvolin.sdk.widget.dialog.FloatFragment;
import com.dorvolin.sdk.widget.dialog.FloatWebDialog;

/**
 * Shows the first- and second-level popups. Below device level 5 it uses a FloatWebDialog,
 * otherwise a FloatFragment. Each path calls DismissCallback.onDismiss once: on dismiss, on
 * request failure, or when status is not 1.
 */
public class FloatWindowManager {
    /**
     * Set from the agreement lookup even when its status is not 1, so it can hold a token for a
     * popup that was never shown.
     */
    private String regToken;
    /**
     * Set from the bind lookup even when its status is not 1.
     */
    private String bindToken;
    private static volatile FloatWindowManager instance;

    private FloatWindowManager() {
    }

    /**
     * Locks on every call before checking for null, so only one instance is ever created.
     */
    public static FloatWindowManager getInstance() {
        synchronized (FloatWindowManager.class) {
            if (instance == null) {
                instance = new FloatWindowManager();
            }
        }
        return instance;
    }

    // 展示一级弹窗
    public void showFloat(Activity activity, DismissCallback callback) {
        // The device level is read on each call, so one instance can take different paths for
        // different activities.
        if (DeviceUtil.getDeviceLevel(activity) < 5) {
            // 设备等级小于5，请求成功后展示网页弹窗
            LoginService.getInstance().fetchRealNameStatus(activity, new LoginListener() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The response body is not read on this path. Success alone opens the
                    // primary-URL dialog, and the caller's callback runs from the dialog's dismiss
                    // listener.
                    showWebDialog(activity, true, new DismissListener() {
                        @Override
                        public void onDismiss() {

                            if (callback != null) {
                                callback.onDismiss();
                            }
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String error) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });

        } else {

            LoginService.getInstance().fetchAgreementInfo(activity, new LoginListener() {
                @Override
                public void onSuccess(BaseResponse response) {

                    // Relies on fetchAgreementInfo passing a TokenResult; any other BaseResponse
                    // type would throw ClassCastException here.
                    TokenResult tokenResult = (TokenResult) response;
                    // token保存
                    regToken = tokenResult.getToken();
                    // For example, status 0 skips the popup and reports dismissal at once, so the
                    // caller's flow still continues.
                    if (tokenResult.getStatus() == 1) {
                        showFloatView(activity, true, callback);
                    } else {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String error) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
        }

    }


    // 展示二级弹窗
    public void showSecondaryFloat(Activity activity, DismissCallback callback) {
        if (DeviceUtil.getDeviceLevel(activity) < 5) {
            LoginService.getInstance().fetchPrivacyInfo(activity, new LoginListener() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // false selects the secondary URL for the dialog.
                    showWebDialog(activity, false, new DismissListener() {
                        @Override
                        public void onDismiss() {
                            if (callback != null) {
                                callback.onDismiss();
                            }
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String error) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
        } else {

            LoginService.getInstance().fetchBindInfo(activity, new LoginListener() {
                @Override
                public void onSuccess(BaseResponse response) {

                    // Relies on fetchBindInfo passing a BindResult.
                    BindResult bindResult = (BindResult) response;
                    // token保存
                    bindToken = bindResult.getToken();
                    if (bindResult.getStatus() == 1) {
                        showFloatView(activity, false, callback);
                    } else {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String error) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
        }
    }

    private void showFloatView(Activity activity, boolean isShowFirst, DismissCallback callback) {
        FloatFragment fragment = new FloatFragment();
        Bundle bundle = new Bundle();
        // The fragment is sized to fill its container, anchored top-left, and cannot be dismissed
        // by touching outside it.
        bundle.putInt("width", ViewGroup.LayoutParams.MATCH_PARENT);
        bundle.putInt("height", ViewGroup.LayoutParams.MATCH_PARENT);
        String mUrl = ConfigManager.getInstance().getSecondaryUrl();
        // The secondary URL is read in either case, but the first level uses the primary one.
        bundle.putString("url", isShowFirst ? ConfigManager.getInstance().getPrimaryUrl() : mUrl);
        bundle.putInt("gravity", Gravity.LEFT | Gravity.TOP);
        bundle.putBoolean("hide_on_start", true);
        bundle.putBoolean("touch_outside_dismiss", false);
        bundle.putBoolean("display_on_cutout", true);

        fragment.setArguments(bundle);
        // Forwards the fragment's dismissal to the caller, which completes the fragment path.
        fragment.setOnDismissListener(new FloatFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        // Shown through ActivityTracker.getCurrentActivity(), not the activity parameter.
        fragment.show(ActivityTracker.getCurrentActivity().getFragmentManager(), "floatContentView2");
    }


    private void showWebDialog(Activity activity, boolean isShowFirst, DismissListener listener) {
        String path = ConfigManager.getInstance().getSecondaryUrl();
        String mUrl = isShowFirst ? ConfigManager.getInstance().getPrimaryUrl() : path;
        // Here the activity parameter serves as the dialog's context.
        FloatWebDialog dialog = new FloatWebDialog(activity, mUrl, 1);
        dialog.setDismissListener(listener);

        dialog.show();
    }

    /**
     * Lets callers learn when the popup flow is over, whether or not a popup was shown.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Null until an agreement lookup has succeeded.
     */
    public String getRegToken() {
        return regToken;
    }

    /**
     * Null until a bind lookup has succeeded.
     */
    public String getBindToken() {
        return bindToken;
    }
}
