/*
 * Helpers shared by the Robolectric tests. startServer opens an AppServer with the given root, on
 * the port of the devdoot.server system property. waitFor polls a condition while draining the
 * main looper, so asynchronous callbacks get delivered.
 */
package com.elrinor.devdoot.devdoot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import server.AppServer;

/** Starts the server stand-in where the app's setting points, and waits for answers on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static AppServer startServer(Path root) throws Exception {
        return new AppServer(URI.create(System.getProperty("devdoot.server")).getPort(), root);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Each pass idles the main looper and then sleeps 20 ms, for about 10 s at most. The
        // condition is checked once more at the end, so one met right at the deadline still
        // passes.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("waited 10 s in vain", condition.call());
    }
}
