/*
 * Drives PayActivity through Robolectric against the local SdkServer. It builds the activity with
 * a URL extra, finds views by resource name, and plays the WebView's chrome and view clients by
 * hand through Robolectric shadows. One test walks the page in order: the loaded URL and bridge,
 * the title rules, the failure view and retry, then the close icon. Each step relies on the state
 * the earlier steps left behind.
 */
package com.dorvolin.sdk.module.pay.activity;

import static com.dorvolin.sdk.ui.Ui.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.dorvolin.sdk.js.JsBridge;
import com.dorvolin.sdk.ui.Ui;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WebViewFragment in PayActivity: bridge, title rules, failure view, close. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @BeforeClass
    public static void server() {
        // The server is started once per class so the page host answers before any activity loads.
        standin.SdkServer.ensureStarted();
    }

    @Test
    public void pageShowsTitlesRetriesAfterFailureAndCloses() {
        String url = Ui.host() + "pay/index?order=1";
        // The URL travels as the PayActivity.URL extra, and the assertion below expects it to be
        // loaded unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra(PayActivity.URL, url);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        View root = pay.getWindow().getDecorView();
        WebwitWebView page = find(root, "wv");
        TextView title = find(root, "tv_title");
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // "Android" is the name under which the page's script reaches the JsBridge.
        assertTrue(shadowOf(page).getJavascriptInterface("Android") instanceof JsBridge);
        assertEquals(View.VISIBLE, find(root, "rl_top").getVisibility());

        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // The literal string "null" must hide the title rather than show it.
        chrome.onReceivedTitle(page, "null");
        assertEquals(View.GONE, title.getVisibility());
        // A title that is the page path itself must be replaced by the fixed loading text instead
        // of being shown.
        chrome.onReceivedTitle(page, "pay/index");
        assertEquals("加载中...", title.getText().toString());
        chrome.onReceivedTitle(page, "收银台");
        assertEquals("收银台", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());

        // Error code -2 with any description must bring up the failure view.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", url);
        View failure = find(root, "ll_failure");
        assertEquals(View.VISIBLE, failure.getVisibility());
        // Tapping the failure view must reload exactly once and then hide the view again.
        failure.performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertEquals(View.GONE, failure.getVisibility());

        find(root, "iv_close").performClick();
        assertTrue(pay.isFinishing());
    }
}
