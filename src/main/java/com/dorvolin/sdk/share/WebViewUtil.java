/*
 * Asks the input method manager to hide any soft keyboard attached to the Activity's window, which
 * it identifies by the decor view's token.
 */
package com.dorvolin.sdk.share;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 网页页面
 */
public class WebViewUtil {

    /**
     * 关闭网页页面前收起网页打开的软键盘
     */
    public static void onClose(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
