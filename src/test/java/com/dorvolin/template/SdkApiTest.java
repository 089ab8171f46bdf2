/*
 * Exercises the SDK's public entry points against the local test server, using MainActivityTest's
 * helpers to start the game activity, wait on conditions and search the log. The game's callbacks,
 * ISSWLCallback and SdkListener, are replaced by dynamic proxies that record method names. Private
 * fields are read or swapped by reflection and restored in finally blocks. The config tests build
 * a context whose assets hold one chosen file. The app id, DomainConfig, the delegate and the
 * instrumentation are put back after each test that changes them.
 */
package com.dorvolin.template;

import static com.dorvolin.h5.MainActivityTest.await;
import static com.dorvolin.h5.MainActivityTest.logged;
import static com.dorvolin.h5.MainActivityTest.setAppId;
import static com.dorvolin.h5.MainActivityTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.provider.Settings;


import com.dorvolin.h5.MainActivity;
import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.template.bean.VerifyIdCardInfo;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback2;
import com.dorvolin.template.d.Digest;
import com.dorvolin.template.d.Logger;
import com.dorvolin.template.d.MetaData;
import com.dorvolin.template.d.SswlConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.time.LocalDate;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.nio.charset.StandardCharsets;

/** The SDK's public calls, the refused login and its config rules. */
@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    @Before
    public void setUp() {
        // Debug logging is switched back on before each test because the field is static and
        // loggerDigestMetaDataRules turns it off.
        Logger.debugEnabled = true;
    }

    /** Records each call a game's ISSWLCallback gets, as "name:arg". */
    static ISSWLCallback recorder(List<String> calls) {
        // Each call is recorded as the method name, plus ':' and the first argument when there are
        // any arguments. For example, onLoginFail(msg) becomes "onLoginFail:msg" and
        // onInitSuccess() stays bare.
        return (ISSWLCallback) Proxy.newProxyInstance(ISSWLCallback.class.getClassLoader(),
                new Class[]{ISSWLCallback.class}, (p, m, args) -> {
                    calls.add(m.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
    }

    /**
     * Reads a declared field even when it is private. A null target reads a static field.
     */
    static Object field(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void refusedLoginGivesOnLoginFailWithServerMessage() throws Exception {
        MainActivity activity = start();
        List<String> calls = new ArrayList<>();
        SSWLSdkApi.getInstance().init(activity, recorder(calls));
        // Init must succeed before the app id is switched to one the server refuses.
        await(() -> calls.contains("onInitSuccess"));
        setAppId("999");
        try {
            SSWLSdkApi.getInstance().login(activity);
            // The server's refusal text reaches the game unchanged as the onLoginFail argument.
            await(() -> calls.contains("onLoginFail:应用不存在"));
        } finally {
            // The id is cleared in finally, so a failed wait cannot leave the refused id in place
            // for other tests.
            setAppId(null);
        }
    }

    @Test
    public void expandApiMissesChannelClassAndVerifiesThroughServer() {
        MainActivity activity = start();
        SSWLExpandApi.getInstance().init(activity);
        // The expand API logs that no channel class was found and carries on.
        assertTrue(logged("找不到渠道类："));

        List<Object> got = new ArrayList<>();
        // Six digits, a four-digit year and eight more digits make an 18-character ID. For year Y
        // the birth year is Y-15 on the first of January, so the holder is 15 and underage.
        String idCard = "110101" + (LocalDate.now().getYear() - 15) + "01010011";
        // The real-name submission must succeed before the verify calls are made.
        LoginService.getInstance().submitRealName(activity, "张三", idCard, new LoginListener() {
            public void onSuccess(BaseResponse response) { got.add(response); }
            public void onFail(int code, String msg) { got.add(msg); }
        });
        await(() -> got.size() == 1);
        assertTrue(got.remove(0) instanceof BaseResponse);
        SSWLExpandApi.getInstance().verifyIdCard(activity, new IVerifyIdCardVCallback() {
            public void onSuccess(int underage) { got.add(underage); }
            public void onFail(String msg) { got.add(msg); }
        });
        SSWLExpandApi.getInstance().verifyIdCard2(activity, new IVerifyIdCardVCallback2() {
            public void onSuccess(VerifyIdCardInfo info) { got.add(info); }
            public void onFail(String msg) { got.add(msg); }
        });
        // The two verify calls can answer in either order. The index checks locate the
        // VerifyIdCardInfo and the Integer wherever they landed, and the integer must equal the
        // info's underage value.
        await(() -> got.size() == 2);
        VerifyIdCardInfo info = (VerifyIdCardInfo) got.get(got.get(0) instanceof Integer ? 1 : 0);
        assertEquals(info.getUnderage(), got.get(got.get(0) instanceof Integer ? 0 : 1));
        assertEquals(1, info.getIsVerified());
        assertEquals(1, info.getUnderage());
        // The age under 18 follows from the birth year, and the reported play time must be
        // positive.
        assertTrue(info.getAge() < 18 && info.getPlayTime() > 0);

        // Bubble 7 shows its notice as a toast, and the test waits until that toast text appears.
        SSWLExpandApi.getInstance().showBubble(activity, "7");
        await(() -> "公告7".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void appLogTrackGetsTrackedResumeAndPauseAndModeFromTestName() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup alone is not enough: the test waits for the X5 load log before pausing.
        await(() -> logged("X5加载完毕"));
        controller.pause();
        // Exactly one resume and one pause entry for MainActivity show that each lifecycle step is
        // tracked once.
        assertEquals(1, ShadowLog.getLogsForTag("sswl").stream().filter(l -> l.msg.startsWith("trackOnResume....:com.dorvolin.h5.MainActivity")).count());
        assertEquals(1, ShadowLog.getLogsForTag("sswl").stream().filter(l -> l.msg.startsWith("trackOnPause....:com.dorvolin.h5.MainActivity")).count());
        // "unify_test" has no third "_" field: AppLog stays off
        assertEquals(-1, field(SSWLAppLogTrack.class, null, "appLogMode"));
    }

    @Test
    public void sswlAppIdFromConfigElseMetaData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id comes from the test app's config as 1001.
        assertEquals("1001", SSWLSdkApi.getInstance().getSswlAppId(app));
        setAppId(null);
        // Stores SSWL_APPID as an int in the package's metadata.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("SSWL_APPID", 2002);
        try {
            // The context's assets hold only other.json, so the id falls back to the metadata int
            // and is returned as the string "2002".
            assertEquals("2002", SSWLSdkApi.getInstance().getSswlAppId(withAsset(app, "other.json", "{}")));
        } finally {
            setAppId(null);
        }
    }

    @Test
    public void instrumentationProxyForwardsLaunchAndTrackedEvents() throws Exception {
        List<String> events = new ArrayList<>();
        SdkApiDelegate api = (SdkApiDelegate) SSWLSdkApi.getInstance();
        // The real delegate is kept so that finally can restore it.
        Object sdk = field(SdkApiDelegate.class, api, "delegate");
        Field delegate = SdkApiDelegate.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        delegate.set(api, Proxy.newProxyInstance(SdkListener.class.getClassLoader(), new Class[]{SdkListener.class},
                (p, m, args) -> events.add(m.getName()) ? null : null));
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        Field instrumentation = ActivityThread.class.getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        Instrumentation base = (Instrumentation) instrumentation.get(thread);
        try {
            // Wraps the original instrumentation in an InstrumentationProxy, so activity lifecycle
            // calls pass through it.
            instrumentation.set(thread, new InstrumentationProxy(base));
            // With no tracked component, the splash activity's lifecycle is reported as the four
            // launch events.
            ActivityTracker.trackedComponent = null;
            Robolectric.buildActivity(com.dorvolin.sdk.module.splash.SplashActivity.class).setup().pause();
            assertEquals(List.of("onLaunchCreate", "onLaunchStart", "onLaunchResume", "onLaunchPause"), events);
            events.clear();
            // Once MainActivity is the tracked component, its lifecycle maps to init, onStart,
            // onResume and onPause.
            ActivityTracker.trackedComponent = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
            Robolectric.buildActivity(MainActivity.class).setup().pause();
            assertEquals(List.of("init", "onStart", "onResume", "onPause"), events);
        } finally {
            // Puts back the original instrumentation and delegate, even if an assertion failed.
            instrumentation.set(thread, base);
            delegate.set(api, sdk);
        }
    }

    @Test
    public void loggerDigestMetaDataRules() {
        Context app = RuntimeEnvironment.getApplication();
        // "abc" hashes to its standard MD5 digest, while an empty string gives null instead of a
        // hash.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Digest.md5OfString("abc"));
        assertNull(Digest.md5OfString(""));
        // Tried against a 4-byte array, the range (2, 3) is refused, (1, 3) is accepted, and
        // md5Hex returns null for (4, 1).
        assertFalse(Digest.checkRange(new byte[4], 2, 3));
        assertTrue(Digest.checkRange(new byte[4], 1, 3));
        assertNull(Digest.md5Hex(new byte[4], 4, 1));

        // No string metadata is read under SSWL_APPID, a missing int key reads 0, and a null
        // context gives null.
        assertNull(MetaData.getMetaDataString(app, "SSWL_APPID"));
        assertEquals(0, MetaData.getMetaDataInt(app, "NO_SUCH_KEY"));
        assertNull(MetaData.getMetaDataString(null, "SSWL_APPID"));

        // With debug off, Logger.i writes nothing to the log.
        Logger.debugEnabled = false;
        ShadowLog.clear();
        Logger.i("hidden");
        assertTrue(ShadowLog.getLogs().isEmpty());
        // A secure setting named by the MD5 of "yoyolog.properties" and holding "debug" makes init
        // return true and turns debug logging back on.
        Settings.Secure.putString(app.getContentResolver(), Digest.md5OfString("yoyolog.properties"), "debug");
        assertTrue(Logger.init(app));
        assertTrue(Logger.debugEnabled);
    }

    /** A context whose assets hold only the given file. */
    static Context withAsset(Context base, String name, String text) throws Exception {
        // Writes a zip whose one entry sits under assets/ and loads it as the only ApkAssets, so
        // getAssets sees just that file while every other call goes to base.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/" + name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        return new ContextWrapper(base) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void sswlConfigAndDomainConfigRules() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The test app reports channel 1, the splash as its launch activity, and anti-addiction
        // turned off.
        assertEquals(1, SswlConfig.getPackageChannelId(app));
        assertEquals("com.dorvolin.sdk.module.splash.SplashActivity", SswlConfig.getLaunchActivity(app));
        assertFalse(SswlConfig.isAntiAddictionInGame(app));
        // test mode: every base URL points at the sdk.test.host setting
        assertTrue(DomainConfig.PAY_BASE_URL.startsWith("http://" + System.getProperty("sdk.test.host") + "/"));
        try {
            // "test": false switches the base URLs to the default host and the company id to sswl.
            DomainConfig.loadDomainConfig(withAsset(app, "domain.json", "{\"test\": false}"));
            assertEquals("https://user.sdkhost.example/", DomainConfig.USER_BASE_URL);
            assertEquals("sswl", DomainConfig.COMPANY_ID);
            DomainConfig.loadDomainConfig(withAsset(app, "domain.json", "{\"domain\": \"play.example\", \"companyId\": \"acme\"}"));
            assertEquals("https://pay.play.example/", DomainConfig.PAY_BASE_URL);
            assertEquals("acme", DomainConfig.COMPANY_ID);
        } finally {
            // Reloads from the real app context so that later tests get the test-mode URLs back.
            DomainConfig.loadDomainConfig(app);
        }
    }
}
