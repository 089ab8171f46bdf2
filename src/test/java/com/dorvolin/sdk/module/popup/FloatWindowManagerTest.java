/*
 * Checks which popup FloatWindowManager shows for a device memory level, and that each popup
 * closes by calling the DismissCallback once. The first test runs in steps that share the
 * activity, the logged-in token and the dismiss counter. It shows a web dialog at default memory,
 * then a FloatFragment after memory is raised to six gigabytes, then asks for the secondary popup,
 * which the server declines. The second test clears the session, so the request is refused and the
 * callback fires with no dialog.
 */
package com.dorvolin.sdk.module.popup;

import static com.dorvolin.sdk.ui.Ui.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvolin.h5.MainActivity;
import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.widget.dialog.FloatFragment;
import com.dorvolin.sdk.widget.dialog.FloatWebDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first and second popups by device level, dismissed once, tokens kept. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    /**
     * A one-element array lets the lambda below count calls. Each test starts at zero because
     * JUnit makes a new instance per test.
     */
    private final int[] dismissed = {0};
    private final FloatWindowManager.DismissCallback callback = () -> dismissed[0]++;

    /**
     * Sets total memory in whole gigabytes: shifting by 30 turns 6 into 6 × 1,073,741,824 bytes.
     */
    private static void setDeviceLevel(Activity activity, int gigabytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = (long) gigabytes << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @Test
    public void webDialogBelowLevelFiveFloatFragmentFromFive() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity logs in on its own, so showFloat waits until a token exists.
        await(() -> !TextUtils.isEmpty(AccountManager.getInstance().getToken()));
        FloatWindowManager manager = FloatWindowManager.getInstance();

        manager.showFloat(activity, callback);
        // The latest dialog is polled because the dialog appears only after the server answers.
        await(() -> ShadowDialog.getLatestDialog() instanceof FloatWebDialog);
        FloatWebDialog dialog = (FloatWebDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertEquals(DomainConfig.SUSPEND_BALL_URL, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // Back on the dialog counts as one dismissal. The looper is idled so the callback posted
        // to the main thread runs.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);

        // Six gigabytes lifts the device to level five or above, which switches showFloat to the
        // FloatFragment path.
        setDeviceLevel(activity, 6);
        manager.showFloat(activity, callback);
        await(() -> activity.getFragmentManager().findFragmentByTag("floatContentView2") != null);
        // The manager records the token that was used for the popup request.
        assertEquals(AccountManager.getInstance().getToken(), manager.getRegToken());
        DialogFragment fragment = (FloatFragment) activity.getFragmentManager().findFragmentByTag("floatContentView2");
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) fragment.getView();
        assertEquals(DomainConfig.SUSPEND_BALL_URL, shadowOf(page).getLastLoadedUrl());
        // The page stays invisible until onPageFinished, so it is never shown half loaded.
        assertEquals(View.INVISIBLE, page.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, DomainConfig.SUSPEND_BALL_URL);
        assertEquals(View.VISIBLE, page.getVisibility());
        fragment.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dismissed[0]);

        // no phone bound: the server's status is 0, so no popup, but the token is kept
        manager.showSecondaryFloat(activity, callback);
        // Even with no popup the callback is still called, raising the count to three.
        await(() -> dismissed[0] == 3);
        assertEquals(AccountManager.getInstance().getToken(), manager.getBindToken());
        assertNull(activity.getFragmentManager().findFragmentByTag("floatContentView2"));
    }

    @Test
    public void refusedRequestIsDismissedAtOnce() {
        // With uid and token cleared, the request is refused, so the callback fires at once and no
        // dialog is ever shown.
        AccountManager.getInstance().setSession(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatWindowManager.getInstance().showFloat(activity, callback);
        await(() -> dismissed[0] == 1);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
