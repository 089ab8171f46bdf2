/*
 * Opens UserCenterActivity through an intent carrying a URL and two display flags, then drives its
 * WebView clients and window focus through Robolectric shadows. The first test follows a load from
 * start to finish and checks the progress bar and the right-aligned close icon. It then toggles
 * window focus and expects the page to receive an OnBlur script call. The second test checks that
 * the close icon stays hidden when its extra is false.
 */
package com.dorvolin.sdk.module.usercenter;

import static com.dorvolin.sdk.ui.Ui.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvolin.sdk.ui.Ui;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/** The full-screen page with its progress bar, close icon and blur call. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    /**
     * Every call sets KEY_SHOW_AT_RIGHT, so in these tests the close icon is aligned to the
     * parent's right edge.
     */
    private static UserCenterActivity open(String url, boolean showClose) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra(UserCenterActivity.URL, url)
                .putExtra(UserCenterActivity.KEY_SHOW_CLOSE_ICON, showClose)
                .putExtra(UserCenterActivity.KEY_SHOW_AT_RIGHT, true);
        return Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
    }

    @Test
    public void loadsWithProgressClosesAndCallsOnBlur() {
        String url = Ui.host() + "usercenter";
        UserCenterActivity activity = open(url, true);
        View root = activity.getWindow().getDecorView();
        WebwitWebView page = find(root, "wv");
        ProgressBar bar = find(root, "pb");
        View close = find(root, "iv_close");
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // getRule returns RelativeLayout.TRUE only when ALIGN_PARENT_RIGHT was set on the icon's
        // layout params.
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) close.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT));

        // Page start shows the bar, progress 40 sets it to 40, and page finish hides the bar and
        // reveals the close icon.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, bar.getProgress());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        // Robolectric delivers window focus through the view root, so focus changes are fired on
        // its shadow.
        ShadowViewRootImpl window = Shadow.extract(root.getViewRootImpl());
        // Focus is gained first and then lost, with the looper idled after each so posted work
        // runs. The loss must leave the OnBlur script as the last loaded URL.
        window.callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        window.callWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:OnBlur()", shadowOf(page).getLastLoadedUrl());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeIconStaysHiddenWhenTheExtraSaysSo() {
        UserCenterActivity activity = open(Ui.host() + "usercenter", false);
        WebwitWebView page = find(activity.getWindow().getDecorView(), "wv");
        // The finish callback is fired with the URL that was loaded, the same trigger that showed
        // the icon in the first test.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, find(activity.getWindow().getDecorView(), "iv_close").getVisibility());
    }
}
