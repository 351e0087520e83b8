package com.dorridor.xwardna_arabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run, which a device does for the app: the launcher, the device's id, the
 * loopers, and the recipe server stand-in.
 */
final class Host {
    static final String DEVICE_ID = "0123456789abcdef";

    /** Opens the manifest's launcher activity as the device would. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric registers the manifest's providers but does not create them.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Robolectric's device has no ANDROID_ID of its own.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Follows the manifest's launcher entry rather than naming MainActivity.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            // Robolectric builds activities by class, so the intent's component name is resolved
            // to one.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the given one asked for last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getLocalClassName() + " opened no screen");
        return start(intent);
    }

    /** Runs the main looper, its clock moving on, until done holds; the network answers on it. */
    static void runUntil(BooleanSupplier done) {
        // Twenty seconds of real time. Each pass also moves the looper clock on 100 ms, so delayed
        // posts run.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Gives the network threads time to post their answers to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the recipe server stand-in in a process of its own, and waits until it listens. */
    static Process startServer() throws Exception {
        // Runs the single source file with the test's own java, from the project folder. The
        // target folder must already exist for the log.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/FoodServer.java")
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // A connection accepted means the server listens.
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return server;
            } catch (java.io.IOException notYet) {
                // A server that has died, for example because port 443 could not be bound, fails
                // at once rather than after 30 seconds.
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    server.destroy();
                    throw new AssertionError("the server stand-in did not start: see target/server.log");
                }
                Thread.sleep(100);
            }
        }
    }
}
