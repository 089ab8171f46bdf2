/*
 * Converts between dp and pixels with the display density and reports the current screen size in
 * pixels.
 */
package com.dorvolin.sdk.share;

import android.content.Context;

/**
 * 屏幕尺寸与密度换算
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, int px) {
        // No rounding happens here: 5 px at density 2 returns 2.5.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
