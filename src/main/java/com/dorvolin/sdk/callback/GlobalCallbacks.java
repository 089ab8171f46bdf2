/*
 * Holds listeners in public static fields that any part of the SDK can set and read. The
 * permission callback reports grant, denial or cancellation.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.template.SdkListener;

/**
 * 全局回调
 */
public class GlobalCallbacks {

    public static SdkListener sdkListener;

    public static PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onGranted(String[] permissions, int[] grantResults);

        void onDenied(String[] permissions, int[] grantResults);

        void onCancel();
    }
}
