package com.app.ailebo.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.ailebo.server.BackendServer;
import com.dortania.netdata.http.ServerUrl;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Shared test helpers: the backend stand-in in-process (the app pointed at it through
 * ailebo.server), and a bounded wait that runs the main looper until a condition holds.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /** starts a fresh backend stand-in and points the app at it */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            System.setProperty(ServerUrl.PROPERTY, server.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public static void stop(BackendServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ServerUrl.PROPERTY);
    }

    /** runs the main looper until the condition holds; fails after 10 s */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met within 10 s");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
