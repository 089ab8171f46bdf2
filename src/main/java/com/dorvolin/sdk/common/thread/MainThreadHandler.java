/*
 * Gives a Handler bound to the main looper; each call builds a new one.
 */
package com.dorvolin.sdk.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class MainThreadHandler {

    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
