/*
 * Singleton that sends the account-list, init and SMS-code requests through HttpRequest and turns
 * each raw response into a typed result for a LoginListener. Each method builds a params object
 * from the context and runs the request with no loading indicator and as non-cancelable. It then
 * parses the response string and routes it: state 1 goes to onSuccess with the parsed result, and
 * any other state goes to onFail with the result's error code and message. Calls share no state
 * beyond the singleton instance.
 */
package com.dorvolin.sdk.module.api;

import android.content.Context;

import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.net.model.request.AccountParams;
import com.dorvolin.sdk.net.model.request.InitParams;
import com.dorvolin.sdk.net.model.request.SmsParams;
import com.dorvolin.sdk.net.model.response.AccountResult;
import com.dorvolin.sdk.net.model.response.InitResult;
import com.dorvolin.sdk.net.model.response.SmsResult;
import com.dorvolin.sdk.net.http.HttpCallback;
import com.dorvolin.sdk.net.http.HttpRequest;

public class AccountApi {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AccountApi instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AccountApi() { }

    public static AccountApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }

    /**
     * 请求 账号列表
     * @param context 上下文
     * @param mobile 手机号
     * @param listener 登录回调
     */
    public void requestAccount(Context context, String mobile , LoginListener listener) {
        AccountParams params = new AccountParams(context, mobile);
        new HttpRequest(context, params, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // A null listener still sends the request, but its response is then dropped
                // without being parsed.
                if (listener != null) {
                    AccountResult result = new AccountResult(response);
                    // Only a state of exactly 1 counts as success; for example, state 0 or 2 goes
                    // to onFail.
                    if (1 == result.getState()) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFail(result.getErrorCode(), result.getErrorMsg());
                    }
                }
            }
        }).setShowLoading(false).setCancelable(false).execute();
    }

    /**
     * 请求 init接口
     * @param context 上下文
     * @param listener 登录回调
     */
    public void requestInit(Context context, LoginListener listener) {
        InitParams params = new InitParams(context);
        // Same flow as requestAccount, but the params are built from the context alone and the
        // body is parsed as InitResult.
        new HttpRequest(context, params, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                if (listener != null) {
                    InitResult result = new InitResult(response);
                    if (1 == result.getState()) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFail(result.getErrorCode(), result.getErrorMsg());
                    }
                }
            }
        }).setShowLoading(false).setCancelable(false).execute();
    }

    /**
     * 发送验证码
     * @param context 上下文
     * @param mobile 手机号
     * @param listener 登录回调
     */
    public void requestSms(Context context, String mobile , LoginListener listener) {
        SmsParams params = new SmsParams(context, mobile);
        // Same flow as requestAccount, with the body parsed as SmsResult.
        new HttpRequest(context, params, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                if (listener != null) {
                    SmsResult result = new SmsResult(response);
                    if (1 == result.getState()) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFail(result.getErrorCode(), result.getErrorMsg());
                    }
                }
            }
        }).setShowLoading(false).setCancelable(false).execute();
    }
}
