/*
 * Collects one answer from an SDK callback and lets a test block on it while still pumping
 * Robolectric's main looper. A call counts as landed once data or code is set. await checks
 * whether it landed within its try budget, and get reads a field only after ok has confirmed
 * success.
 */
package com.dorvolin.sdk.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvolin.sdk.callback.DataCallback;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.net.model.response.BaseResponse;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test listener: records what a server call answers; run() starts a call and waits (bounded) until it lands. */
public class Call implements LoginListener, DataCallback {
    public BaseResponse response;
    public JSONObject data;
    public Integer code;
    public String msg;
    public boolean onMain;

    public static Call run(Consumer<Call> start) {
        Call call = new Call();
        start.accept(call);
        return call.await(true);
    }

    /** Runs the main looper and waits 20 ms at a time, at most tries times, until done. */
    public static void until(BooleanSupplier done, int tries) {
        // The condition is checked before each pass, so an answer already in stops the loop at
        // once. 400 tries give about 8 seconds of sleep and 15 tries about 0.3 seconds.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            // Idling the main looper runs callbacks the SDK posts there; without it, an answer
            // delivered on the main thread would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public Call await(boolean lands) {
        until(() -> data != null || code != null, lands ? 400 : 15);
        // Passing false asserts that no answer came within the short wait, which is how canceled
        // calls are checked.
        assertTrue("answer landed: " + lands, lands == (data != null || code != null));
        return this;
    }

    public Call ok() {
        assertTrue("failed: " + code + " " + msg, data != null);
        return this;
    }

    public String get(String key) {
        return ok().data.optString(key);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        this.response = response;
        // A full response is also passed on as its data, so data and onMain are set the same way
        // on either path.
        onSuccess(response.getData());
    }

    @Override
    public void onSuccess(JSONObject data) {
        // onMain records whether the answer arrived on the main thread.
        onMain = Looper.myLooper() == Looper.getMainLooper();
        this.data = data;
    }

    @Override
    public void onFail(int code, String msg) {
        onMain = Looper.myLooper() == Looper.getMainLooper();
        this.code = code;
        this.msg = msg;
    }
}
