/*
 * Activity that requests the runtime permissions named in its launching intent, reports the
 * outcome through the static GlobalCallbacks.permissionCallback, and then finishes. onCreate picks
 * the list: the intent extra, or else PermissionUtil.configPermissions when the use-config flag is
 * set. It then passes that list to PermissionUtil.checkAndRequestPermissions with request code 5.
 * If that call returns true, or the list is empty, it reports granted and finishes at once.
 * Otherwise onRequestPermissionsResult, matched on code 5, loads the force list the same way and
 * passes the results to PermissionUtil.handlePermissionResult. The granted, denied or cancel
 * outcome is forwarded to the callback, and the activity ends.
 */
package com.dorvolin.sdk.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvolin.sdk.callback.GlobalCallbacks;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.PermissionUtil;

/**
 * 权限申请界面
 */
public class PermissionActivity extends Activity {

    /**
     * Intent extra keys under which callers put the permission arrays and the config flag.
     */
    public static final String NEED_PERMISSIONS_KEY = "need_permissions";
    public static final String NEED_FORCE_PERMISSIONS_KEY = "need_force_permissions";
    public static final String USE_CONFIG_PERMISSION_KEY = "use_config_permission";

    private String[] permissions;
    private String[] forcePermissions;
    /**
     * Set only from the intent in onCreate. It is read again in onRequestPermissionsResult to
     * decide whether to fall back to configForcePermissions.
     */
    private boolean useConfigPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            permissions = intent.getStringArrayExtra(NEED_PERMISSIONS_KEY);
            useConfigPermission = intent.getBooleanExtra(USE_CONFIG_PERMISSION_KEY, false);
        }

        // Falls back to the configured list only when the intent gave none (null or empty) and the
        // flag is true. With the flag false, an empty list leads to the else branch below.
        if ((permissions == null || permissions.length < 1) && useConfigPermission) {
            permissions = PermissionUtil.configPermissions;
        }

        if (permissions != null && permissions.length > 0) {
            // 5 is the request code matched in onRequestPermissionsResult. On true, the callback
            // gets an all-zero result array of matching length, where 0 equals
            // PackageManager.PERMISSION_GRANTED. On false, the activity stays open and waits for
            // the system result.
            if (PermissionUtil.checkAndRequestPermissions(
                    this, 
                    permissions, 
                    5)) {
                if (GlobalCallbacks.permissionCallback != null) {
                    GlobalCallbacks.permissionCallback.onGranted(permissions, new int[permissions.length]);
                }
                finish();
            }
        }
        else {
            if (GlobalCallbacks.permissionCallback != null) {
                // Reached with null or empty permissions. The null guard sizes the result array to
                // 0, so an empty request is still reported as granted.
                GlobalCallbacks.permissionCallback.onGranted(permissions, new int[permissions == null ? 0 : permissions.length]);
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, 
            String[] permissions, 
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {

            Intent intent = getIntent();
            if (intent != null) {
                // Force permissions are read only here, once a result for code 5 arrives, not in
                // onCreate.
                forcePermissions = intent.getStringArrayExtra(NEED_FORCE_PERMISSIONS_KEY);
            }

            if ((forcePermissions == null || forcePermissions.length < 1) && useConfigPermission) {
                forcePermissions = PermissionUtil.configForcePermissions;
            }

            // Inside the callbacks, permissions and grantResults are this method's parameters,
            // which shadow the field. The callback therefore reports exactly what the system
            // returned for this request.
            PermissionUtil.handlePermissionResult(this, requestCode, forcePermissions, permissions, grantResults, "", new PermissionUtil.ResultCallback() {
                @Override
                public void onGranted() {
                    // Each outcome finishes the activity whether or not a callback is registered;
                    // without one, only an error is logged.
                    if (GlobalCallbacks.permissionCallback != null)
                        GlobalCallbacks.permissionCallback.onGranted(permissions, grantResults);
                    else Logger.e("GlobalListener.permissionCallback = null");
                    finish();
                }
                @Override
                public void onDenied() {
                    if (GlobalCallbacks.permissionCallback != null)
                        GlobalCallbacks.permissionCallback.onDenied(permissions, grantResults);
                    else Logger.e("GlobalListener.permissionCallback = null");
                    finish();
                }
                @Override
                public void onCancel() {
                    if (GlobalCallbacks.permissionCallback != null)
                        GlobalCallbacks.permissionCallback.onCancel();
                    else Logger.e("GlobalListener.permissionCallback = null");
                    finish();
                }
            });
        }
    }
}
