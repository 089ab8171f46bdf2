/*
 * Adapts an SdkListener to the SSWLSdkApi surface. Setup, login, logout, payment, role-data
 * upload, exit, activity results and permission results are forwarded to the wrapped listener,
 * while each lifecycle override is empty. Lifecycle events instead reach the listener through
 * InstrumentationProxy, which takes it out with getDelegate and calls it directly.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;

/**
 * 代理实现，除生命周期回调外，其余接口转发给传入的对象。
 */
class SdkApiDelegate extends SSWLSdkApi {

    /**
     * Must be non-null: the forwarding methods call it without any check.
     */
    private SdkListener delegate;
    public SdkApiDelegate(SdkListener delegate){
        this.delegate = delegate;
    }

    /**
     * InstrumentationProxy uses this getter to reach the listener's lifecycle methods, bypassing
     * the empty overrides below.
     */
    public SdkListener getDelegate() {
        return delegate;
    }

    @Override
    public void attachBaseContext(Context base) {
        delegate.attachBaseContext(base);
    }
    @Override
    public void initApplication(Application application) {
        delegate.initApplication(application);
    }
    @Override
    public void init(Activity act, ISSWLCallback callback) {
        delegate.init(act, callback);
    }
    @Override
    public void login(Activity act) {
        delegate.login(act);
    }
    @Override
    public void logout(Activity act) {
        delegate.logout(act);
    }
    @Override
    public void pay(Activity act, PayParam payParam) {
        delegate.pay(act, payParam);
    }
    @Override
    public void uploadUserData(Activity act, RoleParam roleParam) {
        delegate.uploadUserData(act, roleParam);
    }
    @Override
    public boolean exit(Activity act) {
        // The listener's answer is returned as is.
        return delegate.exit(act);
    }
    // 生命周期回调不做转发
    @Override
    public void onLaunchCreate(Activity launchActivity) {
    }
    @Override
    public void onLaunchStart(Activity launchActivity) {
    }
    @Override
    public void onLaunchResume(Activity launchActivity) {
    }
    @Override
    public void onLaunchPause(Activity launchActivity) {
    }
    @Override
    public void onLaunchStop(Activity launchActivity) {
    }
    @Override
    public void onLaunchDestroy(Activity launchActivity) {
    }
    @Override
    public void onLaunchRestart(Activity launchActivity) {
    }
    @Override
    public void onStart(Activity mainActivity) {
    }
    @Override
    public void onResume(Activity mainActivity ) {
    }
    @Override
    public void onPause(Activity mainActivity) {
    }
    @Override
    public void onStop(Activity mainActivity) {
    }
    @Override
    public void onDestroy(Activity mainActivity) {
    }
    @Override
    public void onLaunchNewIntent(Activity launchActivity, Intent intent) {
    }
    @Override
    public void onRestart(Activity mainActivity) {
    }
    @Override
    public void onNewIntent(Activity mainActivity, Intent intent) {
    }
    @Override
    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
        // Activity results and permission results are forwarded even though they are activity
        // callbacks, unlike the empty lifecycle overrides above.
        delegate.onActivityResult(mainActivity, requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(Activity mainActivity, int requestCode, String[] permissions, int[] grantResults) {
        delegate.onRequestPermissionsResult(mainActivity, requestCode, permissions, grantResults);
    }
}
