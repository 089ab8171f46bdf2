/*
 * Forwards activity resume and pause events to TeaAgent by reflection, so that class only has to
 * exist at runtime. A static mode decides whether to forward: 0 means undecided, 1 enabled and -1
 * disabled. Only trackOnResume resolves the mode from config, so pauses before the first resume
 * are never reported.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.d.Logger;
import com.dorvolin.template.d.SswlConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 埋点数据上报
 */
public class SSWLAppLogTrack {

    private static volatile SSWLAppLogTrack instance;
    /**
     * Because this is static, the decision is made once and shared by all callers.
     */
    private static int appLogMode = 0;

    private SSWLAppLogTrack() {
    }

    public static SSWLAppLogTrack getInstance() {
        if (instance == null) {
            synchronized (SSWLAppLogTrack.class) {
                if (instance == null) {
                    instance = new SSWLAppLogTrack();
                }
            }
        }
        return instance;
    }

    /**
     * 在 onResume 方法中使用
     *
     * @param act
     */
    public void trackOnResume(Activity act) {
        Logger.d("sswl", "trackOnResume....:" + act.getComponentName().getClassName());
        if (appLogMode == 0) {
            init(act);
        }
        if (appLogMode == 1) {
            try {
                // Each reflection failure is printed and swallowed, so a missing TeaAgent class or
                // method does not break the caller's onResume.
                Class teaAgentClz = Class.forName("com.ss.android.common.applog.TeaAgent");
                Method method = teaAgentClz.getDeclaredMethod("onResume", Context.class);
                method.invoke(null, act);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在 onPause 方法中使用
     *
     * @param act
     */
    public void trackOnPause(Activity act) {
        // Like trackOnResume, onPause is reported only while AppLog is enabled.
        Logger.d("sswl", "trackOnPause....:" + act.getComponentName().getClassName());
        if (appLogMode != 1) {
            return;
        }
        try {
            Class teaAgentClz = Class.forName("com.ss.android.common.applog.TeaAgent");
            Method method = teaAgentClz.getDeclaredMethod("onPause", Context.class);
            method.invoke(null, act);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void init(Context context) {
        // Splits the unify test name on underscores and reads the third part. For a_b_1 that part
        // is 1 and AppLog is enabled; a_b_0 disables it, and so does a_b, which has fewer than
        // three parts.
        String[] names = SswlConfig.getUnifyTestName(context).split("_");
        if (names.length > 2) {
            if (names[2].equals("1")) {
                // 1：启用 AppLog 统计
                appLogMode = 1;
            } else {
                appLogMode = -1;
            }
        } else {
            appLogMode = -1;
        }



    }


}
