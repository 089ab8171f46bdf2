/*
 * Walks the app's launch chain one screen at a time: `launch` builds each started activity and
 * idles the main looper, `start` presses the agreement button where a screen has one, then follows
 * the next started intent until a `MainActivity` appears, and `await` polls a condition between
 * bounded looper idles. `RobolectricUrls` finds the first web view in a view tree and reads its
 * URL; both the agreement wait and the final game-page wait depend on it. `screenshot` runs last,
 * once the game view is shown.
 */
package com.dorvolin.h5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolin.sdk.share.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.SdkServer;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's application, the
 * launcher activity, the agreement accepted, on through the splash ad to MainActivity, which inits,
 * logs in and loads the game page from the stand-in server. Prints each screen reached and the game
 * URL, and writes a screenshot (-Dscreenshot=FILE, default target/screenshot.png).
 * Run: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @BeforeClass
    public static void startServer() {
        // `ensureStarted` returns the host and port the printed URL is built from.
        System.out.println("stand-in server: http://" + SdkServer.ensureStarted());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The package manager answers with the manifest's launcher activity, so the walk starts
        // where a device launch would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        Activity mainActivity = null;
        // A screen that is not `MainActivity` must start another activity within the await bound
        // or the test fails, so the loop only ends by reaching `MainActivity`.
        while (intent != null && mainActivity == null) {
            activity = launch(intent);
            if (activity instanceof MainActivity) {
                mainActivity = activity;
            } else {
                // An effectively final copy of the current activity lets the lambdas below read
                // it.
                final Activity current = activity;
                // The id is looked up by resource name; `findViewById` gives null on screens
                // without the button, and those screens skip the agreement step.
                View agree = current.findViewById(ResourceUtil.getId(current, "btn_agree"));
                if (agree != null) {
                    // The click waits until the agreement web view has loaded a URL and the button
                    // is shown, or until the screen is already finishing.
                    await(() -> current.isFinishing() || agree.isShown() && RobolectricUrls.lastUrl(current) != null);
                    System.out.println("  agreement page: " + RobolectricUrls.lastUrl(current));
                    agree.performClick();
                    System.out.println("  agreement accepted");
                }
                // Peeking leaves the intent queued until it exists; `getNextStartedActivity` then
                // takes it off the queue.
                await(() -> shadowOf(current).peekNextStartedActivity() != null);
                intent = shadowOf(current).getNextStartedActivity();
            }
        }
        final Activity main = mainActivity;
        await(() -> RobolectricUrls.gameUrl(main) != null && RobolectricUrls.gameView(main).isShown());
        System.out.println("game page loaded: " + RobolectricUrls.gameUrl(main));
        screenshot(main);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // `setup()` drives the new activity from create through resume to visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs what the activity posted while starting, before anything inspects it.
        idle();
        System.out.println("screen: " + cls.getName());
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each of up to 500 rounds idles 50 ms of looper time and sleeps 20 ms of real time, so
        // the limit is 25 s on the looper clock and at least 10 s of wall time. The sleep lets
        // answers from other threads arrive.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a result reached in the last round
        // still counts.
        if (!done.getAsBoolean()) {
            throw new AssertionError("the app did not get there in time");
        }
    }

    private static void idle() {
        // `idleFor` moves the paused main looper clock forward by 50 ms and runs every task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode makes drawing give
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The system property `screenshot` picks the file. Making the path absolute gives
        // `getParentFile` a parent even for a bare name such as `x.png`.
        File file = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** Finds the web views the screens add and the URL each loaded. */
    static final class RobolectricUrls {
        /**
         * The whole decor view is searched, which reaches the agreement screen's web view wherever
         * it sits.
         */
        static String lastUrl(Activity activity) {
            View view = find(activity.getWindow().getDecorView());
            return view == null ? null : urlOf(view);
        }

        static View gameView(Activity activity) {
            // Only the content view is searched.
            return find(activity.findViewById(android.R.id.content));
        }

        static String gameUrl(Activity activity) {
            View view = gameView(activity);
            return view == null ? null : urlOf(view);
        }

        private static String urlOf(View view) {
            // The `com.tencent.smtt.sdk.WebView` type reports its own URL.
            if (view instanceof com.tencent.smtt.sdk.WebView) {
                return ((com.tencent.smtt.sdk.WebView) view).getUrl();
            }
            // For a platform `WebView`, the shadow's last loaded URL is used.
            return shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
        }

        private static View find(View view) {
            // A depth-first search in child order returns the first web view of either type. A
            // null view matches neither `instanceof` test and gives null, which covers a missing
            // content view.
            if (view instanceof android.webkit.WebView || view instanceof com.tencent.smtt.sdk.WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
