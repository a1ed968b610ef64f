package com.zt.detective;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zt.detective.server.DetectiveServer;

import java.util.concurrent.Callable;

/**
 * Runs the main looper (where requests and database reads report back) until a condition holds.
 */
public class TestUtil {
    /**
     * The stand-in backend on the port of the app's base_url; stop it after the test.
     */
    public static DetectiveServer startServer() {
        return DetectiveServer.start(DetectiveServer.DEFAULT_PORT);
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
