/*
 * Shows a short toast from any thread by posting the call to the main handler when it is not
 * already on the main looper.
 */
package com.dorvolin.sdk.share;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.dorvolin.sdk.common.thread.MainThreadHandler;

/**
 * Toast提示，任意线程调用均在主线程显示
 */
public class ToastUtil {

    public static void show(final Context context, final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The posted call re-enters show, which now passes the looper check and
                    // reaches the toast.
                    show(context, msg);
                }
            });
            return;
        }
        // The application context keeps the toast from holding a reference to an Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
