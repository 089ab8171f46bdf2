/*
 * Drives `MainActivity` under Robolectric against `SdkServer`, whose answers arrive on other
 * threads, so each test starts the activity and then polls with `await`, which idles the main
 * looper and sleeps between checks. `start` waits for the log line that marks the loaded game
 * page. `startOnEmulator` sets an emulator build fingerprint so the game plays in a
 * `WebwitWebView`, and waits for that view's first load; `bridge` then takes the `JsBridge`
 * registered as "Android" on that view, so tests call the page's entry points directly. `setUp`
 * turns debug logging on for the log checks, and `tearDown` clears the static app id so a changed
 * id does not carry into later tests.
 */
package com.dorvolin.h5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.js.JsBridge;
import com.dorvolin.sdk.module.pay.activity.PayActivity;
import com.dorvolin.sdk.widget.x5.WebwitWebView;
import com.dorvolin.sdk.widget.x5.X5WebView;
import com.dorvolin.template.ActivityTracker;
import com.dorvolin.template.d.Logger;
import com.dorvolin.template.d.SswlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The app's start, init, login, the page's bridge, pay, role report, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    @Before
    public void setUp() {
        // `logged` and `start` find their markers in the log, and those lines are expected only
        // with this flag on.
        Logger.debugEnabled = true;
    }

    @After
    public void tearDown() throws Exception {
        // This runs after every test, so the id "999" set by the refused-init test is dropped
        // again.
        setAppId(null);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        // Up to 300 rounds of 20 ms looper time plus 20 ms real sleep give about 6 s on each
        // clock. The final `assertTrue` fails the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // ads play out on the clock
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static boolean logged(String text) {
        // Any recorded log message containing the text counts; entries with a null message are
        // skipped.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    /** The app id the requests send; null reads sswl_config.json again. */
    public static void setAppId(String appId) throws Exception {
        // The field is static, so reflection opens it and sets it with a null target.
        Field field = SswlConfig.class.getDeclaredField("appId");
        field.setAccessible(true);
        field.set(null, appId);
    }

    static <T extends View> T child(MainActivity activity, Class<T> type) {
        // Only direct children of the content view are checked, and the first one of the type
        // wins; deeper views are not found, and the result is null when none matches.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    static String host() {
        return "http://" + System.getProperty("sdk.test.host") + "/";
    }

    /**
     * MainActivity started and its init -> login -> game page chain run to its end (no request of
     * it is left to land in a later test).
     */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> logged("X5加载完毕"));
        return activity;
    }

    /** An emulator build: MainActivity plays the game in a WebwitWebView, logged in. */
    static MainActivity startOnEmulator() {
        // A fingerprint starting with "generic" marks the build as an emulator, which is why
        // `WebwitWebView` is expected below.
        ShadowBuild.setFingerprint("generic/sdk_phone/emu");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first `child` call guards against null before the shadow of the second result is
        // read.
        await(() -> child(activity, WebwitWebView.class) != null
                && shadowOf(child(activity, WebwitWebView.class)).getLastLoadedUrl() != null);
        return activity;
    }

    static JsBridge bridge(MainActivity activity) {
        // The interface object is the one the view registered under the name "Android".
        return (JsBridge) shadowOf(child(activity, WebwitWebView.class)).getJavascriptInterface("Android");
    }

    @Test
    public void appStartLoadsDomainTracksActivityAndFetchesRegionConfig() {
        // Resetting the state to -1 means the wait below only passes once a region config answer
        // sets it again.
        DomainConfig.CONFIG_STATE = -1;
        // The domain base URL points at the local server's host.
        assertTrue(DomainConfig.USER_BASE_URL.startsWith(host()));
        await(() -> DomainConfig.CONFIG_STATE >= 0);
        MainActivity activity = start();
        assertSame(activity, ActivityTracker.getCurrentActivity());
    }

    @Test
    public void initLoginAndGamePageInX5OnDevice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the default (non-emulator) build the page goes into an `X5WebView`.
        await(() -> child(activity, X5WebView.class) != null);
        X5WebView view = child(activity, X5WebView.class);
        assertTrue(view.getUrl().startsWith(host()));
        // Neither scroll bar may be on.
        assertFalse(view.isHorizontalScrollBarEnabled() || view.isVerticalScrollBarEnabled());
        await(() -> view.getVisibility() == View.VISIBLE); // shown by onPageFinished
        // The latest dialog is the page's `LoadingDialog`, and by the time the view is visible it
        // has been dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emulatorPlaysInWebwitWebViewShownWhenPageFinishes() {
        MainActivity activity = startOnEmulator();
        WebwitWebView view = child(activity, WebwitWebView.class);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url.startsWith(host()));
        // The test calls the client's callbacks itself to step through a page load: start shows
        // the loader and hides the view, finish does the reverse.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, view.getVisibility());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void refusedInitIsReportedAndNoLoginFollows() throws Exception {
        // The server refuses app id "999", so init fails.
        setAppId("999");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> logged("初始化失败：应用不存在"));
        // Draining the main looper lets any queued follow-up run before the check that no game
        // view was added.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(child(activity, X5WebView.class));
    }

    @Test
    public void logoutFromPageBlanksViewAndLogsInAgain() {
        MainActivity activity = startOnEmulator();
        WebwitWebView view = child(activity, WebwitWebView.class);
        // The view is made visible first, so the later `INVISIBLE` check shows that logout hid it.
        view.setVisibility(View.VISIBLE);
        String gameUrl = shadowOf(view).getLastLoadedUrl();
        bridge(activity).logout();
        // Tasks run one at a time, at most 9, so the blank state is caught before the re-login
        // that follows loads a new page over it.
        for (int i = 0; i < 9 && !"about:blank".equals(shadowOf(view).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, view.getVisibility());
        await(() -> shadowOf(view).getLastLoadedUrl().startsWith(host()));
        assertNotEquals(gameUrl, shadowOf(view).getLastLoadedUrl()); // a new session's token
    }

    @Test
    public void payFromPageOpensPayPageAndQueriesOrderWhenItCloses() throws Exception {
        MainActivity activity = startOnEmulator();
        // `nanoTime` makes the trade number unique, so it never matches an order from an earlier
        // run kept in the server's `ORDERS`.
        String sn = "cp" + System.nanoTime();
        bridge(activity).pay("{\"cp_trade_sn\":\"" + sn + "\",\"money\":\"6\",\"goods_id\":\"g1\",\"goods_name\":\"60 gems\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Pay starts `PayActivity` for a result, carrying the pay URL with the trade number in an
        // extra.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        String url = intent.getStringExtra(PayActivity.URL);
        assertTrue(url.startsWith(SdkConstants.ApiUrls.PAY_WEB_URL) && url.contains("cp_trade_sn=" + sn));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        WebView page = pay.findViewById(R.id.wv);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // A page start on the host's `result/` path makes `PayActivity` finish.
        shadowOf(page).getWebViewClient().onPageStarted(page, host() + "result/", null);
        assertTrue(pay.isFinishing());

        // Each result (code 0) triggers an order query. The first comes before the order exists,
        // the second after the pay URL has been fetched, and the third after the order's status is
        // set to "1"; each gets its own logged answer.
        shadowOf(activity).receiveResult(intent, 0, null);
        await(() -> logged("支付失败：订单不存在"));
        new URL(url).openStream().close(); // what the pay page's browser would fetch: the server opens the order
        shadowOf(activity).receiveResult(intent, 0, null);
        await(() -> logged("支付失败：订单未支付"));
        standin.SdkServer.ORDERS.get(sn).put("status", "1");
        shadowOf(activity).receiveResult(intent, 0, null);
        await(() -> logged("支付成功"));
    }

    @Test
    public void roleReportFromPageCarriesTheRole() {
        MainActivity activity = startOnEmulator();
        bridge(activity).uploadUserData("{\"server_id\":\"s1\",\"server_name\":\"One\",\"role_id\":\"r9\",\"role_name\":\"Hero\",\"role_level\":\"12\"}");
        // The wait passes once any report carries `role_id` "r9", and the last entry in `REPORTS`
        // is then taken as that report.
        await(() -> standin.SdkServer.REPORTS.stream().anyMatch(r -> "r9".equals(r.get("role_id"))));
        Map<String, String> report = standin.SdkServer.REPORTS.get(standin.SdkServer.REPORTS.size() - 1);
        assertEquals("roleOnline", report.get("ac"));
        assertEquals("Hero", report.get("role_name"));
        assertEquals("12", report.get("role_level"));
        assertEquals("s1", report.get("server_id"));
    }

    @Test
    public void adResultsGoBackToThePageFunctionItNames() {
        MainActivity activity = startOnEmulator();
        WebwitWebView view = child(activity, WebwitWebView.class);
        // The ad request names a page function in `callback`, and the result comes back as a
        // `javascript:` URL calling it: a reward's JSON holds code 1 and an amount, while the
        // full-screen one holds only code 1.
        bridge(activity).showRewardVideoAd("{\"reward_id\":\"reward\",\"user_id\":\"u1\",\"callback\":\"onReward\"}");
        await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:onReward({\"code\":1,\"amount\":"));
        bridge(activity).showFullScreenVideoAd("{\"interstitial_id\":\"fullscreen\",\"callback\":\"onFull\"}");
        await(() -> "javascript:onFull({\"code\":1})".equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void backKeyAsksToExitConfirmClosesCancelKeeps() {
        MainActivity activity = start();
        // `onKeyUp` returns true for back, as it consumes the key and opens the exit dialog.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, which logs the channel exit and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("渠道退出"));
        assertTrue(activity.isFinishing());
    }
}
