/*
 * Opens the system installer on a downloaded APK, passing it as an ApkProvider content URI and
 * granting the receiving app read access.
 */
package com.dorvolin.sdk.receiver;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * 下载完成的安装包交给系统安装器
 */
public class DownloadReceiver {

    public static void install(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the file name of path reaches the URI, so the APK must be in the external Downloads
        // folder that ApkProvider reads.
        intent.setDataAndType(ApkProvider.uriFor(activity, new File(path)), "application/vnd.android.package-archive");
        // Without the read grant the installer could not open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
