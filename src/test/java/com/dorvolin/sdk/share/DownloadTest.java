/*
 * Downloads a missing file from the local SdkServer and checks two things: the first callback
 * event is the failure with its HTTP status, and no file is left behind. The await helper here is
 * also used by DeviceRoutesTest.
 */
package com.dorvolin.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Filled with the address ensureStarted returns, before any test runs.
     */
    private static String host;

    @BeforeClass
    public static void server() {
        host = "http://" + standin.SdkServer.ensureStarted();
    }

    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls every 20 ms for up to 10 seconds, idling the main looper on each pass so posted
        // callbacks run. The assertion fails the test once time is up.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFailedDownloadReportsFailureAndLeavesNoFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends its name, so the exact string also proves that no progress or
        // success event came before the failure.
        StringBuilder events = new StringBuilder();
        DownloadUtil.download(activity, host + "/files/missing.apk", "missing.apk", new FileDownloader.DownloadCallback() {
            @Override public void onSuccess(String path) { events.append("success"); }
            @Override public void onFail(String error) { events.append("fail:").append(error); }
            @Override public void onProgress(float progress) { events.append("progress"); }
        });
        await(() -> events.length() > 0);
        assertEquals("fail:HTTP 404", events.toString());
        // A downloaded file would sit in the app's external downloads folder under the given name.
        assertFalse(new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "missing.apk").exists());
    }
}
