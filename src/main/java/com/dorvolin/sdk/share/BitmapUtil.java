/*
 * Saves a bitmap into the system gallery under the title "qrcode_" plus the current time in
 * milliseconds, shows a toast with the outcome and returns whether a URI came back.
 */
package com.dorvolin.sdk.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 图片保存到系统相册
 */
public class BitmapUtil {

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "qrcode_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A thrown exception and a null return from insertImage both leave uri null, so both are
        // reported as failure.
        ToastUtil.show(context, uri != null ? "图片已保存到相册" : "图片保存失败");
        return uri != null;
    }
}
