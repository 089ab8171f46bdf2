/*
 * Opens each SDK dialog and the popup window over a Robolectric activity and drives them through
 * their buttons. The tests check shown text, the clipboard, stored prefs, started intents and
 * listener calls. The update download and the QR image are fetched from the local test server at
 * Ui.host, and Ui.await idles the main looper until a background result lands. The device-info
 * test instead starts MainActivity and waits for the app start to fetch serverOaid, which the
 * class setup clears beforehand.
 */
package com.dorvolin.sdk.widget.dialog;

import static com.dorvolin.sdk.ui.Ui.await;
import static com.dorvolin.sdk.ui.Ui.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolin.h5.MainActivityTest;
import com.dorvolin.sdk.callback.GlobalCallbacks;
import com.dorvolin.sdk.net.model.request.ConfigHolder;
import com.dorvolin.sdk.share.DeviceUtil;
import com.dorvolin.sdk.share.PrefsUtil;
import com.dorvolin.sdk.ui.Ui;
import com.dorvolin.template.SdkListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** The SDK's dialogs and its popup window, each shown over an activity. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
        ConfigHolder.serverOaid = null; // only the app's start (initApplication) fetches it
    }

    /**
     * A fresh plain activity for each test instance; the device-info test builds its own
     * MainActivity instead.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void deviceInfoShowsCopiesAndClears() {
        Activity activity = MainActivityTest.start();
        MainActivityTest.await(() -> ConfigHolder.serverOaid != null);
        StringBuilder told = new StringBuilder();
        // A dynamic proxy implements every SdkListener method by recording its name and returning
        // null, so the test sees exactly which callbacks fired.
        GlobalCallbacks.sdkListener = (SdkListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkListener.class}, (p, m, a) -> {
                    told.append(m.getName());
                    return null;
                });
        DeviceInfoDialog dialog = new DeviceInfoDialog(activity);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals(DeviceUtil.getDeviceId(activity), ((TextView) find(root, "tv_deviceid")).getText().toString());
        // The IMEI row is hidden while the OAID row is shown and filled.
        assertEquals(View.GONE, find(root, "ll_imei").getVisibility());
        assertEquals("1", ((TextView) find(root, "tv_channel_id")).getText().toString());
        assertEquals("1001", ((TextView) find(root, "tv_appid")).getText().toString());
        assertEquals("SDK版本：v5.0.30", ((TextView) find(root, "tv_version")).getText().toString());
        assertEquals(View.VISIBLE, find(root, "ll_oaid").getVisibility());
        String oaid = ((TextView) find(root, "tv_oaid")).getText().toString();
        assertFalse(oaid.isEmpty());
        // Copy puts the OAID text into the first item of the primary clip.
        find(root, "btn_copy_oaid").performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(oaid, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // A nonzero active_state is stored first so that the clear can be seen resetting it to 0.
        PrefsUtil.putInt(activity, "active_state", 1);
        // A single click on clear dismisses the dialog, finishes the activity, resets the pref and
        // fires onDataCleared once.
        find(root, "btn_clear").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(0, PrefsUtil.getInt(activity, "active_state"));
        assertEquals("onDataCleared", told.toString());
        // The static listener is reset so that later tests do not record into this test's builder.
        GlobalCallbacks.sdkListener = null;
    }

    @Test
    public void versionUpdateDownloadsWithProgressAndInstallsCloseOnlyWhenNotForced() throws Exception {
        // The dialog is not forced, and its content is HTML that is rendered, so tv_content shows
        // only the text.
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity, Ui.host() + "files/update.apk", "update.apk",
                false, "10001", "<b>新版本</b>");
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals("新版本", ((TextView) find(root, "tv_content")).getText().toString());
        find(root, "btn_update").performClick();
        // Update opens a DownloadProgressDialog, which is the latest dialog shown.
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog hides itself when the download ends, and its label is left at
        // 100.00%.
        await(() -> !progress.isShowing());
        assertEquals("100.00%", ((TextView) find(progress.getWindow().getDecorView(), "tv_progress")).getText().toString());
        // The downloaded file goes out in an install intent with the APK MIME type and a content
        // URI that the resolver can read.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(activity.getContentResolver().openInputStream(install.getData()).read() >= 0);

        find(root, "tv_close").performClick();
        assertFalse(dialog.isShowing());
        // A forced dialog hides its close button. When the download of a missing file fails, the
        // progress dialog goes away but the update dialog stays open.
        VersionUpdateDialog forced = new VersionUpdateDialog(activity, Ui.host() + "files/missing.apk", "u.apk",
                true, "10001", "");
        forced.show();
        assertEquals(View.GONE, find(forced.getWindow().getDecorView(), "tv_close").getVisibility());
        find(forced.getWindow().getDecorView(), "btn_update").performClick();
        DownloadProgressDialog failed = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> !failed.isShowing());
        assertTrue(forced.isShowing());
    }

    @Test
    public void wechatQrcodeLoadsSavesAndGoesBack() {
        WechatCsQrcodeDialog dialog = new WechatCsQrcodeDialog(activity, Ui.host() + "files/qrcode.png");
        dialog.show();
        ImageView qrcode = find(dialog.getWindow().getDecorView(), "iv_qrcode");
        // The image loads in the background, so the test waits until a bitmap is set before saving
        // it.
        await(() -> qrcode.getDrawable() instanceof BitmapDrawable);
        find(dialog.getWindow().getDecorView(), "btn_save").performClick();
        // Saving is confirmed with a toast.
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        find(dialog.getWindow().getDecorView(), "iv_back").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupWindowShowsDismissesOnOutsideTouchAndHearsBack() {
        StringBuilder events = new StringBuilder();
        // The setters return the popup itself, so both listeners can be chained onto the
        // constructor.
        SswlPopupWindow popup = new SswlPopupWindow(activity, 0, 0, 100, 100, 0, true)
                .setDismissListener(() -> events.append("dismiss;"))
                .setBackListener(() -> events.append("back;"));
        TextView content = new TextView(activity);
        popup.show(content, 0);
        assertTrue(popup.isShowing());
        View root = content;
        // Climbs to the topmost View ancestor, the popup's root, which is the view that receives
        // key and touch events.
        for (ViewParent p = content.getParent(); p instanceof View; p = p.getParent()) root = (View) p;
        // A full back press, down then up, followed by a touch outside the popup must leave the
        // popup closed. The log must read back then dismiss, each exactly once.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -5, -5, 0));
        assertFalse(popup.isShowing());
        assertEquals("back;dismiss;", events.toString());
    }
}
