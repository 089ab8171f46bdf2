/*
 * Measures elapsed time: getLogTime takes a nanosecond timestamp, and getElapsedMillis turns the
 * time since that stamp into milliseconds.
 */
package com.dorvolin.glide.util;

import android.os.SystemClock;

public final class LogTime {
  private static final double MILLIS_MULTIPLIER =  1d / Math.pow(10,  6);
  private LogTime() { }

  public static double getElapsedMillis(long logTime) {
    return (getLogTime() - logTime) * MILLIS_MULTIPLIER;
  }

  public static long getLogTime() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
