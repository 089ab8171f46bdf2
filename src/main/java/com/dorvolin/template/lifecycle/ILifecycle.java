/*
 * Activity callbacks forwarded from two Activities; each hook takes the Activity it came from plus
 * the framework's own arguments. An implementation sees a hook only if the caller invokes it from
 * the matching Activity method.
 */
package com.dorvolin.template.lifecycle;

import android.app.Activity;
import android.content.Intent;

/**
 * 生命周期回调：onLaunchXxx 对应启动Activity，onXxx 对应游戏主Activity
 */
public interface ILifecycle {

    void onLaunchCreate(Activity activity);

    void onLaunchStart(Activity activity);

    void onLaunchResume(Activity activity);

    void onLaunchPause(Activity activity);

    void onLaunchStop(Activity activity);

    void onLaunchDestroy(Activity activity);

    void onLaunchRestart(Activity activity);

    void onLaunchNewIntent(Activity activity, Intent intent);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * SSWLSdkApiDelegate completes a payment only when this is forwarded from the Activity that
     * opened the pay page.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
