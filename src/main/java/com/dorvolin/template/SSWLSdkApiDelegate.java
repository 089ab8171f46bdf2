/*
 * Implements the SDK operations for the base package: startup, guest login, logout, payment, role
 * reporting, exit and the game Activity's lifecycle hooks. attachBaseContext and initApplication
 * run at application start. init then stores the game's ISSWLCallback, which every later result
 * path calls without a null check, so init must come before login, logout, pay, onActivityResult
 * and exit. Session state lives in AccountManager: login writes it, logout clears it and pay
 * copies it into the pay URL. A payment spans two calls: pay opens PayActivity, and
 * onActivityResult queries the order saved in payOrderNo.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorvolin.sdk.callback.GlobalCallbacks;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.module.api.AccountApi;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.module.pay.activity.PayActivity;
import com.dorvolin.sdk.module.usercenter.UserCenterApi;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.sdk.net.model.response.UserLoginResponse;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.d.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK自身的实现：初始化、游客登录、登出、支付、角色上报、退出，以及游戏主Activity的生命周期
 */
public class SSWLSdkApiDelegate implements SdkListener {

    /**
     * Marks the pay page's result so that onActivityResult can ignore results started by anything
     * else.
     */
    private static final int PAY_REQUEST_CODE = 0x5301;

    private ISSWLCallback callback;
    /**
     * 正在支付的游戏方订单号，支付页关闭后查询
     */
    private String payOrderNo;

    /**
     * The Logger is set up here, in the earliest hook this interface offers.
     */
    @Override
    public void attachBaseContext(Context context) {
        Logger.init(context);
    }

    /**
     * 载入域名配置（须在SdkConstants.ApiUrls首次使用前），登记ActivityTracker，拉取区域配置
     */
    @Override
    public void initApplication(Application application) {
        DomainConfig.loadDomainConfig(application);
        // Registered at application start so the tracker sees every Activity from the first one
        // on; onDataCleared later asks it for the current Activity.
        application.registerActivityLifecycleCallbacks(new ActivityTracker(application));
        // No listener is passed to these calls, so nothing in this method waits for or reacts to
        // their results.
        LoginService.getInstance().fetchRegionConfig(application, null);
        LoginService.getInstance().fetchServerConfig(application, null);
        LoginService.getInstance().checkActiveState(application);
    }

    @Override
    public void init(Activity activity, final ISSWLCallback callback) {
        this.callback = callback;
        ActivityTracker.trackedComponent = activity.getComponentName();
        // Publishes this delegate so that SDK code holding no reference to it can reach it through
        // GlobalCallbacks.
        GlobalCallbacks.sdkListener = this;
        AccountApi.getInstance().requestInit(activity, new LoginListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                callback.onInitSuccess();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onInitFail(msg);
            }
        });
    }

    /**
     * 母包没有登录界面，使用游客登录
     */
    @Override
    public void login(final Activity activity) {
        LoginService.getInstance().loginAsGuest(activity, new LoginListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The cast assumes loginAsGuest hands back a UserLoginResponse; any other response
                // type would throw ClassCastException here.
                UserLoginResponse loginResponse = (UserLoginResponse) response;
                String userId = String.valueOf(loginResponse.getUserId());
                // optString returns an empty string rather than null when the key is absent, so
                // the token and game URL in LoginResult are never null.
                String token = loginResponse.getData().optString(SdkConstants.ResultKeys.TOKEN);
                // The session is stored before the game is told, so code reacting to
                // onLoginSuccess already finds the uid and token that pay puts into the pay URL.
                AccountManager.getInstance().setSession(userId, token);
                callback.onLoginSuccess(new LoginResult(userId, loginResponse.getUserName(), token,
                        loginResponse.getData().optString(SdkConstants.ResultKeys.H5_GAME_URL)));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onLoginFail(msg);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        AccountManager.getInstance().setSession(null, null);
        // Logout is local only: the session is cleared and the game is told with autoShowLogin set
        // to true, and no server call is made here.
        callback.onLogout(true);
    }

    /**
     * 设备信息页清除数据后，当前用户登出
     */
    @Override
    public void onDataCleared() {
        // logout does not use its Activity argument, so a null from getCurrentActivity is harmless
        // here.
        logout(ActivityTracker.getCurrentActivity());
    }

    /**
     * 打开支付页，支付页关闭后在onActivityResult中查询订单：已支付的订单查询成功，未支付的查询失败
     */
    @Override
    public void pay(Activity activity, PayParam payParam) {
        // Only one order is remembered, so calling pay again before the first pay page closes
        // makes onActivityResult query the newer order.
        payOrderNo = payParam.cpOrderId;
        // The builder percent-encodes each value, so a goods or role name with spaces or non-ASCII
        // characters reaches the page intact. The money string is passed exactly as given, for
        // example "6" for six yuan.
        String url = Uri.parse(SdkConstants.ApiUrls.PAY_WEB_URL).buildUpon()
                .appendQueryParameter(SdkConstants.ParamKeys.APP_ID, SSWLSdkApi.getInstance().getSswlAppId(activity))
                .appendQueryParameter(SdkConstants.ParamKeys.USER_ID, AccountManager.getInstance().getUid())
                .appendQueryParameter(SdkConstants.ParamKeys.TOKEN, AccountManager.getInstance().getToken())
                .appendQueryParameter(SdkConstants.ParamKeys.CP_TRADE_SN, payParam.cpOrderId)
                .appendQueryParameter(SdkConstants.ParamKeys.MONEY, payParam.money)
                .appendQueryParameter(SdkConstants.ParamKeys.GOODS_ID, payParam.goodsId)
                .appendQueryParameter(SdkConstants.ParamKeys.GOODS_NAME, payParam.goodsName)
                .appendQueryParameter(SdkConstants.ParamKeys.SERVER_ID, payParam.serverId)
                .appendQueryParameter(SdkConstants.ParamKeys.ROLE_ID, payParam.roleId)
                .appendQueryParameter(SdkConstants.ParamKeys.ROLE_NAME, payParam.roleName)
                .appendQueryParameter(SdkConstants.ParamKeys.EXTINFO, payParam.extInfo)
                .build().toString();
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.URL, url);
        // The result returns to this Activity's onActivityResult, which must forward it to this
        // delegate's onActivityResult for the order query to happen.
        activity.startActivityForResult(intent, PAY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PAY_REQUEST_CODE) {
            return;
        }
        // resultCode and data are not read, so closing the pay page in any way, the back button
        // included, leads to the same order query.
        UserCenterApi.getInstance().requestOrder(activity, payOrderNo, new LoginListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                callback.onPaySuccess();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onPayFail(msg);
            }
        });
    }

    @Override
    public void uploadUserData(Activity activity, RoleParam roleParam) {
        JSONObject role = new JSONObject();
        try {
            // When a field is null, JSONObject.put removes the key instead of storing null, so
            // empty role fields are left out of the report.
            role.put(SdkConstants.ParamKeys.SERVER_ID, roleParam.serverId)
                    .put(SdkConstants.ParamKeys.SERVER_NAME, roleParam.serverName)
                    .put(SdkConstants.ParamKeys.ROLE_ID, roleParam.roleId)
                    .put(SdkConstants.ParamKeys.ROLE_NAME, roleParam.roleName)
                    .put(SdkConstants.ParamKeys.ROLE_LEVEL, roleParam.roleLevel);
        } catch (JSONException e) {
            // On failure the report is still sent, carrying whatever keys were set before the
            // exception.
            e.printStackTrace();
        }
        LoginService.getInstance().reportData(activity, role.toString(), null);
    }

    /**
     * 弹出退出确认框，确认后通知渠道退出并关闭Activity
     */
    @Override
    public boolean exit(final Activity activity) {
        // The dialog does not block, so true is returned at once, before the user answers; cancel
        // only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The game is told before the Activity finishes.
                        callback.onChannelExit();
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    public void onResume(Activity activity) {
        SSWLAppLogTrack.getInstance().trackOnResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SSWLAppLogTrack.getInstance().trackOnPause(activity);
    }

    /**
     * The launch-Activity hooks and the remaining main-Activity hooks below do nothing in this
     * implementation; among the lifecycle hooks, only onResume, onPause and onActivityResult act.
     */
    @Override
    public void onLaunchCreate(Activity activity) {
    }

    @Override
    public void onLaunchStart(Activity activity) {
    }

    @Override
    public void onLaunchResume(Activity activity) {
    }

    @Override
    public void onLaunchPause(Activity activity) {
    }

    @Override
    public void onLaunchStop(Activity activity) {
    }

    @Override
    public void onLaunchDestroy(Activity activity) {
    }

    @Override
    public void onLaunchRestart(Activity activity) {
    }

    @Override
    public void onLaunchNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
