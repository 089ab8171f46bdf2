/*
 * Contract that SSWLSdkApiDelegate fulfils, adding the ILifecycle hooks. In that implementation,
 * attachBaseContext and initApplication prepare the process, and init must come before the calls
 * that report through the callback.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.lifecycle.ILifecycle;

/**
 * SDK的实现接口，SdkApiDelegate把SDK调用转发给它
 */
public interface SdkListener extends ILifecycle {

    void attachBaseContext(Context context);

    void initApplication(Application application);

    void init(Activity activity, ISSWLCallback callback);

    void login(Activity activity);

    void logout(Activity activity);

    void pay(Activity activity, PayParam payParam);

    void uploadUserData(Activity activity, RoleParam roleParam);

    /**
     * SSWLSdkApiDelegate returns true after showing its own confirmation dialog.
     */
    boolean exit(Activity activity);

    /**
     * 设备信息页清除数据后调用
     */
    void onDataCleared();
}
