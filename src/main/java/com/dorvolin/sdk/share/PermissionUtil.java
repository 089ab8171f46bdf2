/*
 * Checks runtime permissions and requests only the missing ones, then reads the request result as
 * granted, denied or cancelled. A denial counts only for permissions in the forced list, so a
 * refused optional permission still ends in onGranted. The two static arrays hold the configured
 * request list and the configured forced list, which is empty as declared.
 */
package com.dorvolin.sdk.share;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限检查与申请
 */
public class PermissionUtil {

    /**
     * 配置的申请权限，PermissionActivity 在调用方未传权限且使用配置时申请
     */
    public static String[] configPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 配置的必须权限，拒绝其一即为拒绝
     */
    public static String[] configForcePermissions = {};

    /**
     * 全部已授权返回true；否则申请未授权的权限并返回false，结果回到 onRequestPermissionsResult
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Before Android 6.0 permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only permissions not yet granted are requested; the Activity receives the answer in
        // onRequestPermissionsResult with the same requestCode.
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 申请被中断（无结果）为取消；必须权限有一项被拒绝为拒绝（有提示语时先提示）；否则为授权
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] forcePermissions,
                                              String[] permissions, int[] grantResults, String tip,
                                              ResultCallback callback) {
        // Android delivers an empty result array when the request was interrupted, so that case
        // maps to onCancel.
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            callback.onCancel();
            return;
        }
        // With no forced list, no entry can match below and the result is always onGranted.
        List<String> force = forcePermissions == null ? new ArrayList<String>() : Arrays.asList(forcePermissions);
        // Stops at the shorter of the two arrays, so mismatched lengths cannot index past either.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            // With forced {READ_PHONE_STATE}, granting it and denying WRITE_EXTERNAL_STORAGE gives
            // onGranted; denying READ_PHONE_STATE instead shows the tip and gives onDenied.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && force.contains(permissions[i])) {
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtil.show(activity, tip);
                }
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    public interface ResultCallback {
        void onGranted();

        void onDenied();

        void onCancel();
    }
}
