/*
 * Runs the splash activities on the paused main looper, moving its clock with `wait` and reading
 * started activities with `next`, which takes each intent off the queue so a later call sees only
 * newer starts. Each test checks that `MainActivity` is started exactly when the splash gives way:
 * after the ad closes, after a stop and return, on finish, or when the ad fails to load.
 * `NamedFlash` lets a test choose the code name through an intent extra.
 */
package com.dorvolin.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvolin.h5.MainActivity;
import com.dorvolin.sdk.share.ResourceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PangleFlashTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    public static class NamedFlash extends AbstractPangleFlashActivity {
        @Override
        public String getCodeName() {
            // The "name" extra picks the ad; "flash" loads and "missing" fails to load.
            return getIntent().getStringExtra("name");
        }
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static final String MAIN = MainActivity.class.getName();

    @Test
    public void showsConfiguredSplashUntilItClosesThenMain() {
        PangleFlashActivity flash = Robolectric.setupActivity(PangleFlashActivity.class);
        // After 1000 ms the ad is shown in `fl_content` and nothing else has started; after 3000
        // ms more it has closed and `MainActivity` is started.
        wait(1000);
        FrameLayout box = flash.findViewById(ResourceUtil.getId(flash, "fl_content"));
        // The shown text contains the configured code "887000001".
        assertTrue(((TextView) box.getChildAt(0)).getText().toString().contains("887000001"));
        assertNull(next(flash));
        wait(3000);
        assertEquals(MAIN, next(flash));
    }

    @Test
    public void resumeAfterStopOrRenderFailureGoesToMain() {
        ActivityController<PangleFlashActivity> flash = Robolectric.buildActivity(PangleFlashActivity.class).setup();
        // Coming back from a stop starts `MainActivity` right away.
        flash.pause().stop().restart().start().resume();
        assertEquals(MAIN, next(flash.get()));
        // Finishing the splash, then 1000 ms of looper time, records another `MainActivity` start.
        flash.get().finish();
        wait(1000);
        assertEquals(MAIN, next(flash.get()));
    }

    @Test
    public void abstractFlashShowsLoadedAdUntilCloseOrGoesToMainOnLoadFailure() {
        for (String name : new String[] {"flash", "missing"}) {
            NamedFlash flash = Robolectric.buildActivity(NamedFlash.class,
                    new Intent().putExtra("name", name)).setup().get();
            // Nothing starts during setup; the ad result comes later on the clock.
            assertNull(next(flash));
            wait(1000);
            if (name.equals("flash")) {
                FrameLayout box = flash.findViewById(ResourceUtil.getId(flash, "fl_content"));
                assertEquals(1, box.getChildCount());
                assertNull(next(flash));
                wait(3000);
            }
            assertEquals(MAIN, next(flash));
            // A splash starts `MainActivity` only once, so the queue is empty after it.
            assertNull(next(flash));
        }
    }
}
