/*
 * Wraps an existing Instrumentation so that activity lifecycle calls still reach it and also
 * notify an SdkListener. Each lifecycle hook calls base first, then compares the activity with two
 * targets. The first is the launch activity class name, resolved once in callActivityOnCreate and
 * cached. The second is ActivityTracker.trackedComponent, static shared state read on every call.
 * A match fires the listener's onLaunchX or onX method, and callActivityOnResume also records the
 * last resumed activity; the remaining overrides are plain pass-throughs to base.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorvolin.template.d.ReflectionUtils;
import com.dorvolin.template.d.SswlConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InstrumentationProxy extends Instrumentation {

    private static final String TAG = InstrumentationProxy.class.getSimpleName();
    /**
     * Cached class name of the launch activity; it is null until the first callActivityOnCreate,
     * and until then no onLaunchX callback fires because String.equals(null) is false.
     */
    private String launchActivityName;
    /**
     * The Instrumentation that does the actual work; each override calls it.
     */
    private Instrumentation base;
    /**
     * Receives the lifecycle notifications; taken from the SDK singleton once at construction and
     * never replaced.
     */
    private final SdkListener lifecycleListener;

    public InstrumentationProxy(Instrumentation base) {
        this.base = base;
        // Requires SSWLSdkApi.getInstance() to be an SdkApiDelegate, or the cast throws
        // ClassCastException; the listener is reached directly because SdkApiDelegate's own
        // lifecycle overrides are empty.
        lifecycleListener = ((SdkApiDelegate)SSWLSdkApi.getInstance()).getDelegate();
        //反射获取base属性mThread
        try {
            // Copies base's mThread value into this object's inherited field, so inherited
            // Instrumentation code that reads mThread on the proxy sees the same value as base;
            // only IllegalAccessException is caught here.
            Field mThread = ReflectionUtils.getDeclaredField(Instrumentation.class, "mThread");
            mThread.set(this, mThread.get(this.base));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        // Forwards, then only logs; application creation triggers no listener call.
        base.callApplicationOnCreate(app);
        Log.i(TAG, "callApplicationOnCreate");
    }

    /**
     * Not an override, so callers must use this name explicitly; it calls base's execStartActivity
     * by reflection with the exact seven-parameter signature, and any failure, such as a signature
     * mismatch, is logged and yields null.
     */
    public ActivityResult invokeExecStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                                   Intent intent, int requestCode, Bundle options) {
        Log.i(TAG, "execStartActivity...");
        Object result = null;
        try {
            Method method = ReflectionUtils.getDeclaredMethod(
                    Instrumentation.class,
                    "execStartActivity",
                    new Class[]{ Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, int.class, Bundle.class });
            result = method.invoke(base, who, contextThread, token, target, intent, requestCode, options);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "execStartActivity：" + e.getMessage());
        }
        // Casting null is legal, so a failed reflective call returns null here instead of
        // throwing.
        return (ActivityResult) result;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // Base runs first, so the activity's own onCreate has finished before the listener is
        // told.
        base.callActivityOnCreate(activity, icicle);
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        Log.i(TAG, "callActivityOnCreate");
        // Resolved only once per proxy: a non-empty value from SswlConfig wins, otherwise the
        // class of the component in the package's default launch intent is used.
        if (TextUtils.isEmpty(launchActivityName)) {
            launchActivityName = SswlConfig.getLaunchActivity(activity);
            if (TextUtils.isEmpty(launchActivityName)) {
                launchActivityName = activity
                        .getApplication()
                        .getPackageManager()
                        .getLaunchIntentForPackage(activity.getPackageName())
                        .getComponent()
                        .getClassName();
            }
        }
        ComponentName componentName = activity.getComponentName();
        // Matches by class name only, so every instance of the launch class created later also
        // triggers onLaunchCreate.
        if (componentName.getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchCreate(activity);
            Log.i(TAG, componentName.getClassName() + "是第一个启动的activity");
        }
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        base.callActivityOnStart(activity);
        Log.i(TAG, "callActivityOnStart");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            // Without a component name neither comparison below can run, so the listener is
            // skipped for this call.
            return;
        }
        // Two independent checks: class name against the cached launch name, then full
        // ComponentName string against the tracked one; an activity that matches both fires
        // onLaunchStart and then onStart.
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchStart(activity);
        }
        // Null means nothing is tracked, so only the launch callback can fire.
        if (ActivityTracker.trackedComponent != null) {
            // Both sides are compared as toString forms, so a match needs the same package and the
            // same class name.
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onStart(activity);
            }
        }
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        // Unlike the other hooks, resume also stores the activity in
        // ActivityTracker.lastResumedActivity, after the listener calls and through a
        // WeakReference so the tracker does not keep a finished activity alive; the null-component
        // early return skips that update too.
        base.callActivityOnResume(activity);
        Log.i(TAG, "callActivityOnResume");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchResume(activity);
        }
        // 对比是否与追踪的Activity一致
        if (ActivityTracker.trackedComponent != null) {
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onResume(activity);
            }
        }
        // 记录最后一个Activity
        ActivityTracker.lastResumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        // Pause, stop, destroy, restart and new-intent follow the same order as start: base first,
        // null-component guard, launch-name check, tracked-component check.
        base.callActivityOnPause(activity);
        Log.i(TAG, "callActivityOnPause");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchPause(activity);
        }
        if (ActivityTracker.trackedComponent != null) {
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onPause(activity);
            }
        }
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        base.callActivityOnStop(activity);
        Log.i(TAG, "callActivityOnStop");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchStop(activity);
        }
        if (ActivityTracker.trackedComponent != null) {
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onStop(activity);
            }
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        // The listener receives the activity only after base has finished the destroy call.
        base.callActivityOnDestroy(activity);
        Log.i(TAG, "callActivityOnDestroy");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchDestroy(activity);
        }
        if (ActivityTracker.trackedComponent != null) {
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onDestroy(activity);
            }
        }
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        base.callActivityOnRestart(activity);
        Log.i(TAG, "callActivityOnRestart");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchRestart(activity);
        }
        if (ActivityTracker.trackedComponent != null) {
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onRestart(activity);
            }
        }
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        // The same intent object is passed on unchanged to both onLaunchNewIntent and onNewIntent.
        base.callActivityOnNewIntent(activity, intent);
        Log.i(TAG, "callActivityOnNewIntent");
        // 判断activity的类名，是否与清单文件中定义的第一个启动的Activity相同，如果是则视为首次启动
        if (activity.getComponentName() == null) {
            return;
        }
        if (activity.getComponentName().getClassName().equals(launchActivityName)) {
            lifecycleListener.onLaunchNewIntent(activity, intent);
        }
        if (ActivityTracker.trackedComponent != null) {
            if (activity.getComponentName().toString().equals(ActivityTracker.trackedComponent.toString())) {
                lifecycleListener.onNewIntent(activity, intent);
            }
        }
    }

    /**
     * From here on each override forwards unchanged to base; Instrumentation methods not
     * overridden in this class run against the proxy's own inherited state, which has only mThread
     * copied from base.
     */
    @Override
    public void onCreate(Bundle arguments) {
        base.onCreate(arguments);
    }

    @Override
    public void start() {
        base.start();
    }

    @Override
    public void onStart() {
        base.onStart();
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        return base.onException(obj, e);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        base.sendStatus(resultCode, results);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        base.finish(resultCode, results);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        base.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void startPerformanceSnapshot() {
        base.startPerformanceSnapshot();
    }

    @Override
    public void endPerformanceSnapshot() {
        base.endPerformanceSnapshot();
    }

    @Override
    public void onDestroy() {
        base.onDestroy();
    }

    @Override
    public Context getContext() {
        return base.getContext();
    }

    @Override
    public ComponentName getComponentName() {
        return base.getComponentName();
    }

    @Override
    public Context getTargetContext() {
        return base.getTargetContext();
    }

    @Override
    public boolean isProfiling() {
        return base.isProfiling();
    }

    @Override
    public void startProfiling() {
        base.startProfiling();
    }

    @Override
    public void stopProfiling() {
        base.stopProfiling();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        base.setInTouchMode(inTouch);
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        base.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        base.waitForIdleSync();
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        base.runOnMainSync(runner);
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return base.startActivitySync(intent);
    }

    @Override
    public void addMonitor(ActivityMonitor monitor) {
        base.addMonitor(monitor);
    }

    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        return base.addMonitor(filter, result, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return base.addMonitor(cls, result, block);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return base.checkMonitorHit(monitor, minHits);
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return base.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return base.waitForMonitorWithTimeout(monitor, timeOut);
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        base.removeMonitor(monitor);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return base.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return base.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public void sendStringSync(String text) {
        base.sendStringSync(text);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        base.sendKeySync(event);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        base.sendKeyDownUpSync(key);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        base.sendCharacterSync(keyCode);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        base.sendPointerSync(event);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        base.sendTrackballEventSync(event);
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Application and activity instantiation are delegated to base as well, so the proxy does
        // not change which classes get created.
        return base.newApplication(cl, className, context);
    }

    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws IllegalAccessException, InstantiationException {
        return base.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return base.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        base.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        base.callActivityOnPostCreate(activity, icicle);
    }


    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        base.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        base.callActivityOnUserLeaving(activity);
    }

    @Override
    public void startAllocCounting() {
        base.startAllocCounting();
    }

    @Override
    public void stopAllocCounting() {
        base.stopAllocCounting();
    }

    @Override
    public Bundle getAllocCounts() {
        return base.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return base.getBinderCounts();
    }

    @Override
    public UiAutomation getUiAutomation() {
        return base.getUiAutomation();
    }

}
