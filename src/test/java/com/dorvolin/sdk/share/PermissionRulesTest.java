/*
 * Drives PermissionActivity under Robolectric with a request for two permissions, phone state and
 * external storage, and checks which single outcome it reports. Each call to the request helper
 * installs a fresh global PermissionCallback that appends to one events log, builds the activity
 * with both permissions plus a forced subset, and runs it through setup. The first test grants
 * both permissions in advance. The second feeds permission results in by hand, then reads the log
 * in call order.
 */
package com.dorvolin.sdk.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorvolin.sdk.callback.GlobalCallbacks;
import com.dorvolin.sdk.module.common.activity.PermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRulesTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    /**
     * Each request call in a test appends to this builder, so several activities in one test show
     * their outcomes concatenated in order. JUnit builds a new instance for each test, so every
     * test starts with an empty log.
     */
    private final StringBuilder events = new StringBuilder();

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    /**
     * force lists the permissions that must be granted. With no arguments the varargs array is
     * empty rather than null, so nothing is forced.
     */
    private PermissionActivity request(String... force) {
        // Overwrites the static callback on each call. Each branch appends one tag, so the log
        // shows which outcome fired.
        GlobalCallbacks.permissionCallback = new GlobalCallbacks.PermissionCallback() {
            @Override public void onGranted(String[] p, int[] r) { events.append("granted;"); }
            @Override public void onDenied(String[] p, int[] r) { events.append("denied;"); }
            @Override public void onCancel() { events.append("cancel;"); }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra(PermissionActivity.NEED_PERMISSIONS_KEY, new String[]{PHONE, STORAGE})
                .putExtra(PermissionActivity.NEED_FORCE_PERMISSIONS_KEY, force);
        // setup runs create, start and resume, which is where the activity checks and requests its
        // permissions.
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    @Test
    public void grantedPermissionsAreReportedAtOnce() {
        // Both permissions are granted before the activity starts, so setup alone finishes it and
        // logs granted exactly once.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PHONE, STORAGE);
        assertTrue(request().isFinishing());
        assertEquals("granted;", events.toString());
    }

    @Test
    public void aDeniedForcedPermissionIsADenialAnOptionalOneIsNot() {
        PermissionActivity forced = request(PHONE);
        // Nothing has been granted yet, so the activity requested both permissions in the order
        // the intent lists them.
        assertArrayEquals(new String[]{PHONE, STORAGE}, shadowOf(forced).getLastRequestedPermission().requestedPermissions);
        // Phone is forced and denied while storage is granted, so the activity finishes and logs
        // denied.
        forced.onRequestPermissionsResult(5, new String[]{PHONE, STORAGE}, new int[]{DENIED, GRANTED});
        assertTrue(forced.isFinishing());

        // Storage is forced and granted, and the optional phone permission is denied, so this logs
        // granted.
        request(STORAGE).onRequestPermissionsResult(5, new String[]{PHONE, STORAGE}, new int[]{DENIED, GRANTED});
        // Empty result arrays mean the request was interrupted, so this logs cancel.
        request(PHONE).onRequestPermissionsResult(5, new String[0], new int[0]);
        assertEquals("denied;granted;cancel;", events.toString());
    }
}
