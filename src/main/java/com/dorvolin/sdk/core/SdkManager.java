/*
 * Offers verification and bubble lookups built on LoginService and adapts its raw responses for
 * callers. verifyIdCard narrows the result of verifyIdCard2 to the underage flag. verifyIdCard2
 * sends the current token held by AccountManager. showBubble turns a fetched detail into a toast.
 */
package com.dorvolin.sdk.core;

import android.app.Activity;

import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.core.bean.VerifyResult;
import com.dorvolin.sdk.core.callback.VerifyCallback;
import com.dorvolin.sdk.core.callback.VerifyInfoCallback;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.sdk.share.ToastUtil;
import com.dorvolin.template.d.Logger;

/**
 * SDK自身的拓展接口实现，没有渠道适配类时使用
 */
public class SdkManager {

    private static volatile SdkManager instance;

    private SdkManager() {
    }

    /**
     * Double-checked locking. The volatile field makes other threads see a fully built instance.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询当前登录用户的实名认证状态，返回是否未成年
     */
    public void verifyIdCard(Activity activity, final VerifyCallback callback) {
        verifyIdCard2(activity, new VerifyInfoCallback() {
            @Override
            public void onSuccess(VerifyResult result) {
                // Only the underage value is passed on; a missing field reads as 0 through optInt
                // in VerifyResult.
                callback.onSuccess(result.getUnderage());
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    /**
     * 查询当前登录用户的实名认证状态
     */
    public void verifyIdCard2(Activity activity, final VerifyInfoCallback callback) {
        // Uses the token held by AccountManager at call time; it is null if setSession was never
        // called or was called with null.
        LoginService.getInstance().fetchVerifyStatus(activity, AccountManager.getInstance().getToken(), new LoginListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The response's data object is wrapped as it is, and VerifyResult reads its
                // fields only when asked.
                callback.onSuccess(new VerifyResult(response.getData()));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // The error code is dropped, so callers see only the message.
                callback.onFail(msg);
            }
        });
    }

    /**
     * 按id取气泡文案并显示
     */
    public void showBubble(final Activity activity, String bubbleId) {
        LoginService.getInstance().fetchDetail(activity, bubbleId, new LoginListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // optString gives an empty string when the detail has no content field.
                ToastUtil.show(activity, response.getData().optString("content"));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failures are only logged, and the user sees nothing.
                Logger.e("获取气泡失败：" + msg);
            }
        });
    }
}
