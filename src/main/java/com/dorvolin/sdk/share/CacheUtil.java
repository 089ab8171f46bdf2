/*
 * Wipes the app's internal and external cache folders, all WebView cookies and web storage, and
 * every entry in the SDK's preferences file. Folders are emptied recursively, but the two top
 * cache folders themselves are kept.
 */
package com.dorvolin.sdk.share;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * 清除应用缓存、网页数据与SDK本地存储
 */
public class CacheUtil {

    public static void clearAll(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        // Clearing the preferences also drops DeviceUtil's stored fallback id and the agreement
        // flag, so a new id may be generated and the agreement shows again; commit writes before
        // returning.
        PrefsUtil.getPrefs(context).edit().clear().commit();
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir can be null when external storage is unavailable, and listFiles
        // returns null for a non-directory; both cases stop here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete cannot remove a directory that
                // still has entries.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
