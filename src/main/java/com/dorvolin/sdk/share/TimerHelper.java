/*
 * Counts down on the main thread. start records an end time from elapsedRealtime, calls onStart
 * and schedules tick. tick reports the remaining time and reschedules itself until the end time
 * passes, then calls onFinish once. cancel sets a flag and removes the pending tick, and a tick
 * already queued does nothing once the flag is set.
 */
package com.dorvolin.sdk.share;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.dorvolin.sdk.callback.CountDownListener;
import com.dorvolin.sdk.common.thread.MainThreadHandler;

/**
 * 倒计时：每 interval 毫秒在主线程回调剩余时间，到时回调结束，可取消
 */
public class TimerHelper {

    private final long total;
    private final long interval;
    private final CountDownListener listener;
    private final Handler handler = MainThreadHandler.getHandler();
    private long endTime;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // Remaining time comes from the clock, not from a count of ticks, so late ticks do not
            // make the countdown drift.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                listener.onFinish();
            } else {
                listener.onTick(left);
                // Checked again because listener.onTick may itself call cancel.
                if (!cancelled) {
                    // Waiting min(interval, left) lands the last tick on the end time: total 2500
                    // and interval 1000 give onTick near 1500, then 500, then a 500 ms wait and
                    // onFinish.
                    handler.postDelayed(this, Math.min(interval, left));
                }
            }
        }
    };

    public TimerHelper(Context context, long total, long interval, CountDownListener listener) {
        this.total = total;
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        cancelled = false;
        // elapsedRealtime keeps counting through deep sleep and is not affected by wall-clock
        // changes.
        endTime = SystemClock.elapsedRealtime() + total;
        listener.onStart();
        // The first tick waits a full interval even when total is shorter.
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
