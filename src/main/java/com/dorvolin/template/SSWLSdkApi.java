package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.d.SswlConfig;
import com.dorvolin.template.lifecycle.ILifecycle;

/**
 * SDK entry point. The single instance is an SdkApiDelegate wrapping a new SSWLSdkApiDelegate,
 * which ActivityTracker fetches to forward lifecycle events.
 */
public abstract class SSWLSdkApi implements ILifecycle {
   private static volatile SSWLSdkApi instance;

    protected SSWLSdkApi() {
    }

    /**
     * The first call creates the implementation, and it stays fixed for the rest of the process.
     */
    public static SSWLSdkApi getInstance() {
        if (instance == null) {
            synchronized (SSWLSdkApi.class) {
                if (instance == null) {
                    instance = new SdkApiDelegate(new SSWLSdkApiDelegate());
                }
            }
        }
        return instance;
    }


    /**
     * 静默初始化接口
     *
     * @param  context
     */
    public abstract void attachBaseContext(Context context);

    /**
     * 初始化Application接口
     *
     * @param application
     */
    public abstract void initApplication(Application application);

    /**
     * 初始化接口
     */
    public abstract void init(Activity activity, ISSWLCallback callback);

    /**
     * 登录
     */
    public abstract void login(Activity activity);

    /**
     * 角色数据上报
     */
    public abstract void uploadUserData(Activity activity, RoleParam roleParam);

    /**
     * 支付
     */
    public abstract void pay(Activity activity, PayParam payParam);

    /**
     * 登出
     *
     * @param activity
     */
    public abstract void logout(Activity activity);

    /**
     * 游戏退出
     *
     * @param activity
     * @return
     */
    public abstract boolean exit(Activity activity);


    /**
     * Not abstract: the app id comes straight from SswlConfig for the given context.
     */
    public String getSswlAppId(Context context) {
        return SswlConfig.getSswlAppId(context);
    }
}
