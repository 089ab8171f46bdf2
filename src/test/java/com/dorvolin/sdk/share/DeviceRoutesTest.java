/*
 * Checks two device-dependent paths: whether WebViewManager preloads pages at a given memory size,
 * and which user level query UserCenterApi sends for the SDK type. The first test sets memory to
 * four and then six gigabytes and inspects the WebView returned by obtain. The second logs in as a
 * guest and stores the session. It then reads order_sn from the level answer before and after
 * setting SSWL_SDK_TYPE to 4.
 */
package com.dorvolin.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dorvolin.sdk.callback.DataCallback;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.module.usercenter.UserCenterApi;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.sdk.net.model.response.UserLoginResponse;
import com.dorvolin.sdk.widget.x5.WebViewManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceRoutesTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    /**
     * The value is in bytes, not gigabytes: callers shift by 30 themselves, so 4L << 30 is
     * 4,294,967,296.
     */
    private static void setMemory(Application app, long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void onlyADeviceAboveLevelFourPreloadsPages() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://page.test/index.html?a=1";
        setMemory(app, 4L << 30);
        WebViewManager.preloadUrl(app, url);
        // At four gigabytes nothing is loaded, so the last loaded URL is null.
        assertNull(shadowOf(WebViewManager.obtain(app)).getLastLoadedUrl());
        setMemory(app, 6L << 30);
        WebViewManager.preloadUrl(app, url);
        // Preloading appends "&preload=1", which fits here because the URL already has a query
        // string.
        assertEquals(url + "&preload=1", shadowOf(WebViewManager.obtain(app)).getLastLoadedUrl());
    }

    @Test
    public void sdkTypeChoosesTheQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Object> result = new AtomicReference<>();
        // The listener stores either the response or the failure message, so the cast below fails
        // the test if login failed.
        LoginService.getInstance().loginAsGuest(app, new LoginListener() {
            @Override public void onSuccess(BaseResponse response) { result.set(response); }
            @Override public void onFail(int errorCode, String msg) { result.set(msg); }
        });
        // Uses DownloadTest's 10 second poll.
        DownloadTest.await(() -> result.get() != null);
        UserLoginResponse login = (UserLoginResponse) result.get();
        AccountManager.getInstance().setSession(login.getUserId(), login.getData().optString("token"));

        assertEquals("", queryLevel(app).optString("order_sn")); // this SDK (v5): summary v3
        // Meta-data written in place changes the type read by the next query.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("SSWL_SDK_TYPE", 4);
        assertEquals("0", queryLevel(app).optString("order_sn")); // type 4: summary of order "0"
    }

    private static JSONObject queryLevel(Context context) throws Exception {
        AtomicReference<Object> data = new AtomicReference<>();
        // A failure stores a string, so the cast on return fails the test instead of returning
        // null.
        UserCenterApi.getInstance().queryUserLevel(context, new DataCallback() {
            @Override public void onSuccess(JSONObject d) { data.set(d); }
            @Override public void onFail(int code, String msg) { data.set(code + msg); }
        });
        DownloadTest.await(() -> data.get() != null);
        return (JSONObject) data.get();
    }
}
