/*
 * Starts `PermissionActivity` with a callback that stores the grant results and fails the test on
 * deny or cancel.
 */
package com.dorvolin.sdk.module.common.activity;

import static org.junit.Assert.*;

import com.dorvolin.sdk.callback.GlobalCallbacks;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing to ask is granted at once (granted, denied and cancel are in PermissionRulesTest). */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    @Test
    public void nothingToAskIsGrantedAtOnce() {
        // A one-slot array lets the anonymous callback hand its results out to the test.
        int[][] results = new int[1][];
        GlobalCallbacks.permissionCallback = new GlobalCallbacks.PermissionCallback() {
            @Override public void onGranted(String[] p, int[] r) { results[0] = r; }
            @Override public void onDenied(String[] p, int[] r) { fail(); }
            @Override public void onCancel() { fail(); }
        };
        // With nothing to ask, the activity is already finishing by the end of setup.
        assertTrue(Robolectric.buildActivity(PermissionActivity.class).setup().get().isFinishing());
        // The granted results array is empty, since no permission was asked.
        assertEquals(0, results[0].length);
    }
}
