/*
 * Picks the app's external Downloads folder, or the internal files folder when that is
 * unavailable, creates it if needed and starts a background FileDownloader that writes fileName
 * there; the call returns at once.
 */
package com.dorvolin.sdk.share;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

/**
 * 下载文件到应用的下载目录
 */
public class DownloadUtil {

    public static void download(Activity activity, String url, String fileName, FileDownloader.DownloadCallback callback) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // mkdirs does nothing when the folder already exists, and without the folder
        // FileOutputStream would fail.
        dir.mkdirs();
        new FileDownloader(url, new File(dir, fileName), callback).start();
    }
}
