/*
 * Tests three Glide pieces under Robolectric: the drawable cross-fade animation with and without a
 * current drawable, MediaStoreSignature equality and the bytes it feeds a disk cache key digest,
 * and LogTime's elapsed time. Each test builds its own objects, and the only shared setup is
 * starting SdkServer before the class runs.
 */
package com.dorvolin.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.View;

import com.dorvolin.glide.request.animation.DrawableCrossFadeViewAnimation;
import com.dorvolin.glide.request.animation.GlideAnimation;
import com.dorvolin.glide.signature.MediaStoreSignature;
import com.dorvolin.glide.util.LogTime;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Robolectric supplies working android.graphics and SystemClock classes on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    /**
     * Adapter holding a single drawable so the test can read what the animation set; it supplies
     * no view.
     */
    static class Adapter implements GlideAnimation.ViewAdapter {
        Drawable drawable;

        Adapter(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override public View getView() {
            return null;
        }

        @Override public Drawable getCurrentDrawable() {
            return drawable;
        }

        @Override public void setDrawable(Drawable d) {
            drawable = d;
        }
    }

    @Test
    public void crossFadesWithCurrentDrawableElseUsesDefault() {
        boolean[] defaultRan = {false};
        // The default animation only sets a flag, showing whether the cross-fade fell back to it;
        // 300 is the fade duration in milliseconds.
        DrawableCrossFadeViewAnimation<Drawable> animation = new DrawableCrossFadeViewAnimation<>(
                (current, adapter) -> defaultRan[0] = true, 300);
        Drawable previous = new ColorDrawable(1);
        Drawable next = new ColorDrawable(2);
        Adapter adapter = new Adapter(previous);

        // With a current drawable present, the animation wraps old and new in a
        // TransitionDrawable, the old one as layer 0 and the new one as layer 1, and returns true.
        assertTrue(animation.animate(next, adapter));
        TransitionDrawable fade = (TransitionDrawable) adapter.drawable;
        assertSame(previous, fade.getDrawable(0));
        assertSame(next, fade.getDrawable(1));
        assertFalse(defaultRan[0]);

        // With no current drawable there is nothing to fade from, so animate returns false and
        // runs the default animation instead.
        assertFalse(animation.animate(next, new Adapter(null)));
        assertTrue(defaultRan[0]);
    }

    @Test
    public void mediaStoreSignatureEqualityAndDiskKey() throws Exception {
        MediaStoreSignature sig = new MediaStoreSignature("image/png", 5L, 90);
        assertEquals(sig, new MediaStoreSignature("image/png", 5L, 90));
        assertEquals(sig.hashCode(), new MediaStoreSignature("image/png", 5L, 90).hashCode());
        assertNotEquals(sig, new MediaStoreSignature("image/jpeg", 5L, 90));
        assertNotEquals(sig, new MediaStoreSignature("image/png", 6L, 90));
        assertNotEquals(sig, new MediaStoreSignature("image/png", 5L, 180));
        // Two signatures with null mime types must still compare equal.
        assertEquals(new MediaStoreSignature(null, 5L, 90), new MediaStoreSignature(null, 5L, 90));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // MessageDigest subclass that keeps every byte it is fed instead of hashing it, so the
        // exact key bytes can be compared.
        sig.updateDiskCacheKey(new MessageDigest("capture") {
            @Override protected void engineUpdate(byte b) {
                bytes.write(b);
            }

            @Override protected void engineUpdate(byte[] b, int off, int len) {
                bytes.write(b, off, len);
            }

            @Override protected byte[] engineDigest() {
                return bytes.toByteArray();
            }

            @Override protected void engineReset() {
            }
        });
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Expected layout: dateModified 5L as eight big-endian bytes, then orientation 90 as four
        // bytes, then the mime type in UTF-8.
        expected.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 90});
        expected.write("image/png".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected.toByteArray(), bytes.toByteArray());
    }

    @Test
    public void logTimeGivesElapsedMillis() {
        long start = LogTime.getLogTime();
        SystemClock.sleep(25);
        // Expects exactly 25 ms, which relies on the Robolectric clock moving by precisely the
        // slept time rather than by wall time.
        assertEquals(25.0, LogTime.getElapsedMillis(start), 1e-9);
    }
}
