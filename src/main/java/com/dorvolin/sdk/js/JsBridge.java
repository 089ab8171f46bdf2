/*
 * Turns JSON strings sent by page JavaScript into SDK calls, and sends ad results back to the page
 * by loading a javascript: URL. Each exposed method parses its parameters on the calling thread,
 * then posts the SDK call to the main thread through runOnMain. Ad callbacks go through callJs,
 * which posts again and uses whichever WebView this bridge was built with. Malformed JSON is
 * logged and the call is dropped, so the page then gets no callback.
 */
package com.dorvolin.sdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dorvolin.sdk.common.thread.MainThreadHandler;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.widget.x5.WebwitWebView;
import com.dorvolin.sdk.widget.x5.X5WebView;
import com.dorvolin.template.ActivityTracker;
import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.SSWLVideoAdApi;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;
import com.dorvolin.template.d.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面通过window.Android调用的SDK接口。参数为页面传来的JSON；广告结果以
 * javascript:回调函数名({...}) 的形式回到页面，回调函数名由页面在参数"callback"中给出。
 */
public class JsBridge {

    private final Activity activity;
    /**
     * Only one of the two views is set, by whichever constructor ran; callJs tries x5WebView
     * first.
     */
    private X5WebView x5WebView;
    private WebwitWebView webwitWebView;

    public JsBridge(Activity activity, X5WebView webView) {
        this.activity = activity;
        this.x5WebView = webView;
    }

    public JsBridge(Activity activity, WebwitWebView webView) {
        this.activity = activity;
        this.webwitWebView = webView;
    }

    /**
     * 未给出Activity时使用当前Activity
     */
    public JsBridge(WebwitWebView webView) {
        // A null activity makes getActivity look up the current activity on every call instead of
        // using a fixed one.
        this(null, webView);
    }

    private Activity getActivity() {
        // Resolved at the moment the SDK call runs on the main thread, so it reflects whatever
        // activity ActivityTracker reports then.
        return activity != null ? activity : ActivityTracker.getCurrentActivity();
    }

    /**
     * 页面调用在JS线程，SDK调用转到主线程
     */
    private void runOnMain(Runnable runnable) {
        // Always posts, even when already on the main thread, so the SDK call runs later from the
        // main queue and never inside the JavaScript call.
        MainThreadHandler.getHandler().post(runnable);
    }

    @JavascriptInterface
    public void pay(String json) {
        try {
            // Malformed text throws JSONException, which the catch below logs, and no payment
            // starts.
            JSONObject object = new JSONObject(json);
            final PayParam payParam = new PayParam();
            // optString turns missing keys into empty strings, so the PayParam fields are never
            // null.
            payParam.cpOrderId = object.optString(SdkConstants.ParamKeys.CP_TRADE_SN);
            payParam.money = object.optString(SdkConstants.ParamKeys.MONEY);
            payParam.goodsId = object.optString(SdkConstants.ParamKeys.GOODS_ID);
            payParam.goodsName = object.optString(SdkConstants.ParamKeys.GOODS_NAME);
            payParam.serverId = object.optString(SdkConstants.ParamKeys.SERVER_ID);
            payParam.roleId = object.optString(SdkConstants.ParamKeys.ROLE_ID);
            payParam.roleName = object.optString(SdkConstants.ParamKeys.ROLE_NAME);
            payParam.extInfo = object.optString(SdkConstants.ParamKeys.EXTINFO);
            // payParam is completely filled before it is posted, so the runnable reads a finished
            // object.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    SSWLSdkApi.getInstance().pay(getActivity(), payParam);
                }
            });
        } catch (JSONException e) {
            Logger.e("pay参数错误：" + json);
        }
    }

    @JavascriptInterface
    public void uploadUserData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            final RoleParam roleParam = new RoleParam();
            roleParam.serverId = object.optString(SdkConstants.ParamKeys.SERVER_ID);
            roleParam.serverName = object.optString(SdkConstants.ParamKeys.SERVER_NAME);
            roleParam.roleId = object.optString(SdkConstants.ParamKeys.ROLE_ID);
            roleParam.roleName = object.optString(SdkConstants.ParamKeys.ROLE_NAME);
            roleParam.roleLevel = object.optString(SdkConstants.ParamKeys.ROLE_LEVEL);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    SSWLSdkApi.getInstance().uploadUserData(getActivity(), roleParam);
                }
            });
        } catch (JSONException e) {
            Logger.e("uploadUserData参数错误：" + json);
        }
    }

    @JavascriptInterface
    public void logout() {
        // Takes no arguments, so there is nothing to parse and the logout call is always posted.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                SSWLSdkApi.getInstance().logout(getActivity());
            }
        });
    }

    /**
     * 参数：reward_id, user_id, extra, callback；回调参数 {"code":1,"amount":..,"name":..} 或 {"code":0}
     */
    @JavascriptInterface
    public void showRewardVideoAd(String json) {
        try {
            final JSONObject object = new JSONObject(json);
            // The page names its own callback function; fn is captured now and used later by
            // callJs when the ad finishes.
            final String fn = object.optString("callback");
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Parameters are read from object inside the runnable on the main thread;
                    // object is not changed after parsing, so these are the values the page sent.
                    SSWLVideoAdApi.getInstance().showRewardVideoAd(getActivity(), object.optString("reward_id"),
                            object.optString("user_id"), object.optString("extra"), new IRewardVideoCallback() {
                                @Override
                                public void onSuccess(int amount, String name) {
                                    // JSONObject.quote turns name into a JSON string literal with
                                    // quotes and escapes, so names containing quotes or
                                    // backslashes keep the payload valid; amount is an int and
                                    // needs no quoting. Example: amount 50 and name Gold give
                                    // {"code":1,"amount":50,"name":"Gold"}.
                                    callJs(fn, "{\"code\":1,\"amount\":" + amount + ",\"name\":" + JSONObject.quote(name) + "}");
                                }

                                @Override
                                public void onError() {
                                    // Every ad error becomes code 0, with no further detail.
                                    callJs(fn, "{\"code\":0}");
                                }
                            });
                }
            });
        } catch (JSONException e) {
            Logger.e("showRewardVideoAd参数错误：" + json);
        }
    }

    /**
     * 参数：interstitial_id, callback；回调参数 {"code":1} 或 {"code":0}
     */
    @JavascriptInterface
    public void showFullScreenVideoAd(String json) {
        try {
            final JSONObject object = new JSONObject(json);
            final String fn = object.optString("callback");
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Follows the same flow as the reward ad, passing only interstitial_id to the
                    // SDK.
                    SSWLVideoAdApi.getInstance().showFullScreenVideoAd(getActivity(), object.optString("interstitial_id"),
                            new IFullscreenVideoCallback() {
                                @Override
                                public void onSuccess() {
                                    callJs(fn, "{\"code\":1}");
                                }

                                @Override
                                public void onError() {
                                    callJs(fn, "{\"code\":0}");
                                }
                            });
                }
            });
        } catch (JSONException e) {
            Logger.e("showFullScreenVideoAd参数错误：" + json);
        }
    }

    private void callJs(final String fn, final String result) {
        // Ad callbacks may arrive on any thread, so the load is posted to the main thread, where
        // WebView methods must be called.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Example: fn onAd and result {"code":0} give javascript:onAd({"code":0}), which
                // the view runs as script in the current page.
                String script = "javascript:" + fn + "(" + result + ")";
                // If neither view is set, the result is dropped without any log.
                if (x5WebView != null) {
                    x5WebView.loadUrl(script);
                } else if (webwitWebView != null) {
                    webwitWebView.loadUrl(script);
                }
            }
        });
    }
}
