/*
 * Exercises the failure and cancel paths of HttpRequest. The first test points a request at a
 * loopback port that was opened and then closed, so nothing is listening. It checks that the raw
 * answer parses as state 0 with error -404 and that its message is toasted. The second test checks
 * the loading dialog LoginService shows while a request runs, and that canceling the dialog drops
 * the answer.
 */
package com.dorvolin.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.net.http.HttpRequest;
import com.dorvolin.sdk.net.model.request.BaseRequest;
import com.dorvolin.sdk.net.model.response.BaseResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        SdkServer.ensureStarted();
    }

    @Test
    public void networkFailureAnswersMinus404AndToastsIt() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and try-with-resources closes the socket before
        // the request is made, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        String[] body = new String[1];
        // BaseRequest is subclassed anonymously with an empty body, and the callback stores the
        // raw body string.
        new HttpRequest(ctx, new BaseRequest(ctx, "http://localhost:" + port + "/?ct=index&ac=login") {
        }, response -> body[0] = response).execute();
        // The answer arrives asynchronously, so the test polls for up to 400 tries.
        Call.until(() -> body[0] != null, 400);
        BaseResponse response = new BaseResponse(body[0]);
        assertEquals(0 + " " + -404, response.getState() + " " + response.getErrorCode());
        assertEquals(response.getErrorMsg(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogShowsWhileRunningAndCancelDropsTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Call call = new Call();
        LoginService.getInstance().fetchAntiAddictionInfo(activity, call);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog must close once the answer lands.
        call.await(true);
        assertFalse(loading.isShowing());

        Call canceled = new Call();
        synchronized (SdkServer.class) { // holds the stand-in's answer back until the cancel has run
            LoginService.getInstance().fetchAntiAddictionInfo(activity, canceled);
            // The cancel and the looper idle both happen while the lock is held. After that,
            // await(false) checks that no answer arrives in the short wait.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        canceled.await(false);
    }
}
