/*
 * Hands the app to SSWLSdkApi at its two earliest points: the base context in attachBaseContext,
 * then the Application in onCreate, each after super.
 */
package com.dorvolin.h5;

import android.app.Application;
import android.content.Context;

import com.dorvolin.template.SSWLSdkApi;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SSWLSdkApi.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SSWLSdkApi.getInstance().initApplication(this);
    }
}
