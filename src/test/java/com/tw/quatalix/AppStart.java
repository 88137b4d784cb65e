/*
 * Starts the app as a device would and follows it to MainActivity. backend points the client at a
 * fresh StandInServer and resets EventBus. launch starts the launcher activity, runUntil advances
 * the main looper until a wanted activity starts, and shot renders a window to a PNG. stop waits
 * for outstanding requests before shutting the server, and other tests call backend, launch,
 * runUntil and stop in that order.
 */
package com.tw.quatalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.View.MeasureSpec;

import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.View.MainActivity;

import backend.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the manifest's launcher activity under Robolectric against the
 * stand-in backend until MainActivity is up, printing each screen reached and writing
 * target/start-Screen.png of each. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Starts the stand-in backend and points the app's client (all hosts) at it, for an app that
     * starts afresh: no screen of an earlier test is still subscribed to its events.
     */
    public static StandInServer backend() throws Exception {
        // Clearing EventBus's static default instance makes the next getDefault build a new bus,
        // which drops every subscriber and sticky event from earlier tests.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StandInServer server = StandInServer.start(0);
        HttpApiClient.setBaseUrl(server.url());
        HttpApiClient.setHostOverride(server.host());
        return server;
    }

    /**
     * Stops the backend once the app is done with it: its requests answered and their replies
     * handled on the main looper, so that none fails, or lands, in the next test.
     */
    public static void stop(StandInServer server) throws InterruptedException {
        // For up to 10 s, the main looper is drained every 20 ms while server.busy(300) reports
        // true; the deadline ends the wait even if the server never reports idle.
        for (long end = System.currentTimeMillis() + 10000; server.busy(300) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last drain, so replies that arrived after the loop are handled before the server
        // stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The manifest's launcher activity, started as a tap on its icon starts it. */
    public static Activity launch() throws Exception {
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest's launcher intent, so the test follows whatever
        // activity the manifest marks as launcher.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /** Lets the app run (main looper and its io threads) until it starts [type]; null if it doesn't in [ms]. */
    public static <T extends Activity> T runUntil(Class<T> type, long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // idleFor moves the main looper's clock 50 ms per pass, so work posted with a delay
            // becomes due as the loop goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each started intent is taken off the queue as it is checked, so intents for other
            // activities are passed over and lost.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        return null;
    }

    /** Draws the screen's window into target/start-Screen.png. */
    public static void shot(Activity screen) throws Exception {
        shot(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    /** Draws a window (a screen's or a dialog's) into target/start-name.png. */
    public static void shot(View decor, String name) throws Exception {
        // Lays the window out at a fixed 720 × 1280 pixels, so every shot has the same size
        // whatever the configured screen.
        decor.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + name + " -> " + file);
    }

    @Test
    public void start() throws Exception {
        StandInServer server = backend();
        // -Dquatalix.standin.version=63 serves a version above the app's 62: the forced update.
        server.lastversion = System.getProperty("quatalix.standin.version", server.lastversion);
        Activity splash = launch();
        // Started intents name subclasses of Activity, so this pass runs the splash for about 300
        // ms before its shot; any intent started in that time is taken off the queue.
        runUntil(Activity.class, 300);
        shot(splash);
        MainActivity main = runUntil(MainActivity.class, 20000);
        if (main != null) {
            shot(main);
        } else if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SplashPage-update");
        } else {
            throw new AssertionError("MainActivity was not started");
        }
        stop(server);
    }
}
