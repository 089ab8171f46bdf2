/*
 * Application lifecycle callback that finds the game's first activity and forwards that activity's
 * lifecycle events to the SDK delegate. It also forwards events for whatever activity
 * trackedComponent names. It keeps weak references to the last created and last resumed activity,
 * from which getCurrentActivity picks one that is still alive. It also holds the Application for
 * static lookup. getApplication returns null until the constructor has run, and the launch class
 * name is unknown until the first onActivityCreated.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.template.d.SswlConfig;

import java.lang.ref.WeakReference;

/**
 * 记录游戏层最近创建和恢复的Activity
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared through the full flattened toString of each activity's component name. While it is
     * null, only first-activity events are forwarded.
     */
    public static ComponentName trackedComponent;
    /**
     * Weak references let a finished activity be collected. getCurrentActivity returns null when
     * this reference has been cleared.
     */
    public static volatile WeakReference<Activity> lastResumedActivity;
    private static Application application;
    private static volatile WeakReference<Activity> lastCreatedActivity;
    private final SdkListener delegate;
    /**
     * Resolved on the first onActivityCreated, from SswlConfig or else from the launch intent's
     * component class. Until then, the start, resume, pause, stop and destroy comparisons against
     * it never match.
     */
    private String firstActivityClassName;

    public ActivityTracker(Application app) {
        // The cast holds because the shown SSWLSdkApi.getInstance always returns an
        // SdkApiDelegate.
        delegate = ((SdkApiDelegate) SSWLSdkApi.getInstance()).getDelegate();
        application = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (TextUtils.isEmpty(firstActivityClassName)){//为空
            firstActivityClassName = SswlConfig.getLaunchActivity(activity);
            if (TextUtils.isEmpty(firstActivityClassName)) {
                firstActivityClassName = activity.getApplication().getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName();
            }
        }

        ComponentName componentName = activity.getComponentName();

        // onLaunchCreate fires for every created instance of the first activity's class, not just
        // the first instance.
        if (componentName.getClassName().equals(firstActivityClassName)) {
            delegate.onLaunchCreate(activity);
            Log.i("min77", componentName.getClassName() + "是第一个启动的activity");
        }
        lastCreatedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(firstActivityClassName)){
            delegate.onLaunchStart(activity);
        }
        if (trackedComponent != null && activity.getComponentName().toString().equals(trackedComponent.toString())) {
            delegate.onStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(firstActivityClassName)){
            delegate.onLaunchResume(activity);
        }
        if (trackedComponent != null && activity.getComponentName().toString().equals(trackedComponent.toString())) {
            delegate.onResume(activity);
        }
        // Only resume updates this reference, so after pause or stop it still points at the paused
        // activity.
        lastResumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(firstActivityClassName)){
            delegate.onLaunchPause(activity);
        }
        if (trackedComponent != null && activity.getComponentName().toString().equals(trackedComponent.toString())) {
            delegate.onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(firstActivityClassName)){
            delegate.onLaunchStop(activity);
        }
        if (trackedComponent != null && activity.getComponentName().toString().equals(trackedComponent.toString())) {
            delegate.onStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(firstActivityClassName)){
            delegate.onLaunchDestroy(activity);
        }
        if (trackedComponent != null && activity.getComponentName().toString().equals(trackedComponent.toString())) {
            delegate.onDestroy(activity);
        }
    }

    /**
     * Prefers the last resumed activity when it is also the last created one. Otherwise a newer
     * created activity that is still alive wins, falling back to the resumed one. Before any
     * resume, the last created activity is used. For example, if A resumed and then B was created,
     * B is returned unless B is finishing or destroyed. The final check returns null whenever the
     * chosen activity is finishing or destroyed.
     */
    public static Activity getCurrentActivity() {
        Activity currActivity = null;
        try {
            if (lastResumedActivity != null) {
                if (lastResumedActivity.get() != null) {
                    if (lastResumedActivity.get() == lastCreatedActivity.get()) {
                        currActivity = lastResumedActivity.get();
                    } else if (lastCreatedActivity.get() != null && !lastCreatedActivity.get().isDestroyed() && !lastCreatedActivity.get().isFinishing()) {
                        currActivity = lastCreatedActivity.get();
                    } else {
                        currActivity = lastResumedActivity.get();
                    }
                }
            } else {
                if (lastCreatedActivity != null) {
                    currActivity = lastCreatedActivity.get();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (currActivity != null && !currActivity.isFinishing() && !currActivity.isDestroyed()) {
            return currActivity;
        }
        return null;
    }

    public static Application getApplication() {
        return application;
    }

}
