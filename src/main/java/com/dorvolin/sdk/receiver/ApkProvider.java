package com.dorvolin.sdk.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把下载目录里的安装包以content://地址交给系统安装器（Android 7起不能把file://地址交给别的应用）
 */
public class ApkProvider extends ContentProvider {

    static Uri uriFor(android.content.Context context, File apk) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".apk")
                .appendPath(apk.getName()).build();
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the system the provider loaded; it keeps no state to prepare.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The folder is resolved again on each call, so a file is found only when it sits directly
        // in the external Downloads folder, where uriFor's name-only URI points.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The requested mode is ignored and the file is always opened read-only; a missing file
        // surfaces as FileNotFoundException from ParcelFileDescriptor.open.
        return ParcelFileDescriptor.open(new File(dir, new File(uri.getPath()).getName()),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
