/*
 * Checks WebViewManager's pool of WebwitWebView instances, X5Initializer's start, and
 * WebResourceResponseWrapper's copy of a platform response. The pool test depends on order. init
 * creates the cache directory, and a preload does nothing until the device reports more memory.
 * After that the preloaded view is attached to the activity's decor view. obtain then hands the
 * view to another activity, and recycle moves its base context to the application.
 */
package com.dorvolin.sdk.widget.x5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;

/** The web view pool, the X5 start and the response wrapper. */
@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    @Test
    public void poolPreloadsAboveLevelFourAndRecycles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewManager.init(activity);
        // init posts work to the main looper, and idling runs that work before the cache directory
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(activity.getCacheDir(), "cacheWebViewCache").isDirectory());

        // With the default memory info this preload loads nothing into the pooled view.
        WebViewManager.preloadUrl(activity, "http://h/game?a=1");
        WebwitWebView pooled = WebViewManager.obtain(activity);
        assertNull(shadowOf(pooled).getLastLoadedUrl());
        WebViewManager.recycle(pooled);

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 6L << 30 is 6 GiB of total memory, enough for the next preload to run.
        memory.totalMem = 6L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        WebViewManager.preloadUrl(activity, "http://h/game?a=1");
        // The preload attaches the pooled view to the activity's decor view and loads the URL with
        // preload=1 appended to its query.
        assertSame(activity.getWindow().getDecorView(), pooled.getParent());
        assertEquals("http://h/game?a=1&preload=1", shadowOf(pooled).getLastLoadedUrl());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // obtain detaches the pooled view and points its MutableContextWrapper at the requesting
        // activity.
        assertSame(pooled, WebViewManager.obtain(other));
        assertNull(pooled.getParent());
        assertSame(other, ((MutableContextWrapper) pooled.getContext()).getBaseContext());
        WebViewManager.recycle(pooled);
        // Recycling sets the base context back to the application, so the view no longer refers to
        // the activity.
        assertSame(other.getApplication(), ((MutableContextWrapper) pooled.getContext()).getBaseContext());
        // Recycling null is accepted and leaves the pool as it was, so the same view is handed out
        // next.
        WebViewManager.recycle(null);
        assertSame(pooled, WebViewManager.obtain(other));
        // Another obtain still returns a view even though the single pooled one is already out.
        assertNotNull(WebViewManager.obtain(other));
    }

    @Test
    public void x5StartsAndResponsesPassThrough() {
        X5Initializer.init(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // Both flags must be true after idling, meaning the start ran to its end and succeeded.
        assertTrue(X5Initializer.initFinished && X5Initializer.initSucceeded);

        ByteArrayInputStream data = new ByteArrayInputStream(new byte[]{1});
        // Every field of the platform response passes through, including the very same data stream
        // object, and wrap(null) gives null.
        WebResourceResponseWrapper wrapped = WebResourceResponseWrapper.wrap(new android.webkit.WebResourceResponse(
                "image/png", "utf-8", 201, "Made", Collections.singletonMap("k", "v"), data));
        assertEquals("image/png", wrapped.getMimeType());
        assertSame(data, wrapped.getData());
        assertEquals(201, wrapped.getStatusCode());
        assertEquals("Made", wrapped.getReasonPhrase());
        assertEquals("v", wrapped.getResponseHeaders().get("k"));
        assertNull(WebResourceResponseWrapper.wrap(null));
    }
}
