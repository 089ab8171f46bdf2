/*
 * Counts taps on SplashActivity's content view: eight taps leave debug logging off and the ninth
 * turns it on, so the threshold is checked on both sides.
 */
package com.dorvolin.sdk.module.splash;

import static org.junit.Assert.*;

import android.view.View;

import com.dorvolin.template.d.Logger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ninth tap turns on debug logging (agree and disagree are in SplashAgreementTest). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    @Test
    public void ninthTapOnTheAgreementTurnsOnDebugLogging() {
        // Logger.debugEnabled is a static flag that outlives a test. It is reset first so a value
        // left by another test cannot break the check after eight taps.
        Logger.debugEnabled = false;
        View content = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(android.R.id.content);
        for (int i = 0; i < 8; i++) {
            content.performClick();
        }
        assertFalse(Logger.debugEnabled);
        content.performClick();
        assertTrue(Logger.debugEnabled);
    }
}
