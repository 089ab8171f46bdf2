package com.dorvolin.sdk.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorvolin.sdk.share.ResourceUtil;

import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests. */
public final class Ui {

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The view with that id name under root. */
    public static <T extends View> T find(View root, String idName) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), idName));
    }

    public static String host() {
        return "http://" + System.getProperty("sdk.test.host") + "/";
    }
}
