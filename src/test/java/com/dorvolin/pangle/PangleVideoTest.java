/*
 * Shows reward and full-screen video ads through `SSWLVideoAdApi` on a `MainActivity` started by
 * `MainActivityTest.start`. `Callback` records each result into `events` as text, and `wait` moves
 * the main looper clock to let loading and playback run. `loader` picks the last shown dialog
 * whose class is exactly `PangleLoadingDialog`. Tests check that loader's state together with the
 * events list.
 */
package com.dorvolin.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;

import com.dorvolin.h5.MainActivity;
import com.dorvolin.h5.MainActivityTest;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.template.SSWLVideoAdApi;
import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;
import com.dorvolin.template.d.Logger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PangleVideoTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
        Logger.debugEnabled = true; // MainActivityTest.start() waits for the logged game page
    }

    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private class Callback implements IRewardVideoCallback, IFullscreenVideoCallback {
        @Override
        public void onSuccess(int amount, String name) {
            // A reward is recorded as amount and name, e.g. "10 金币" for the "reward" ad.
            events.add(amount + " " + name);
        }

        @Override
        public void onSuccess() {
            events.add("shown");
        }

        @Override
        public void onError() {
            events.add("error");
        }
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog loader() {
        Dialog latest = null;
        // All shown dialogs are scanned and the last match is kept, so the newest loader wins; the
        // result is null if none was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() == PangleLoadingDialog.class) { // not MainActivity's page loader
                latest = dialog;
            }
        }
        return latest;
    }

    @Test
    public void rewardVideoSpinsLoaderWhileLoadingThenGivesReward() {
        MainActivity main = MainActivityTest.start();
        ShadowChoreographer.setPaused(true); // the spinner's frames don't move the clock
        SSWLVideoAdApi.getInstance().showRewardVideoAd(main, "reward", "u1", "cp", new Callback());
        // `wait(0)` runs only tasks already due, catching the loader while the ad is still
        // loading.
        wait(0);
        assertTrue(loader().isShowing());
        assertNotNull(loader().findViewById(ResourceUtil.getId(main, "pangle_loading_circle")).getAnimation());
        assertTrue(events.isEmpty());
        wait(1000);
        // A dismissed loader's decor view is no longer attached to a window.
        assertFalse(loader().getWindow().getDecorView().isAttachedToWindow());
        assertEquals(Arrays.asList("10 金币"), events);
    }

    @Test
    public void failedLoadGivesErrorAndDismissesLoaderOfThatActivity() {
        MainActivity main = MainActivityTest.start();
        // A plain activity gets a failed load first and is destroyed, so the second failure must
        // belong to `main` alone.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        SSWLVideoAdApi.getInstance().showRewardVideoAd(first.get(), "missing", "u1", "cp", new Callback());
        wait(1000);
        first.destroy();
        SSWLVideoAdApi.getInstance().showRewardVideoAd(main, "missing", "u1", "cp", new Callback());
        wait(0);
        // The dialog's context wraps the activity, so the base context is compared with `main`.
        assertSame(main, ((ContextWrapper) loader().getContext()).getBaseContext());
        wait(1000);
        assertFalse(loader().getWindow().getDecorView().isAttachedToWindow());
        // Each of the two failed loads gives one "error".
        assertEquals(Arrays.asList("error", "error"), events);
    }

    @Test
    public void fullScreenVideoSucceedsAndCallsBeforeInitThrow() {
        MainActivity main = MainActivityTest.start();
        SSWLVideoAdApi.getInstance().showFullScreenVideoAd(main, "fullscreen", new Callback());
        wait(1000);
        assertEquals(Arrays.asList("shown"), events);
        // A fresh `PangleVideoImpl` that was never initialized throws.
        assertThrows(RuntimeException.class,
                () -> new PangleVideoImpl().showFullScreenVideoAd(main, "fullscreen", new Callback()));
    }
}
