/*
 * Test helpers shared by the realtime tests. start and stop are static and synchronized, so calls
 * from several tests or threads don't interleave, and start brings up the realtime server before
 * the backend.
 */
package com.telteria.client.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * Starts the realtime stand-in and the backend stand-in that answers the namespace lookup with its
 * address; waits on the main looper for the client's callbacks.
 */
public final class RealtimeStandIns {
    public static synchronized void start() {
        RealtimeServer.start();
        BackendServer.start();
    }

    public static synchronized void stopLookup() {
        BackendServer.stop();
    }

    /**
     * Idles the main looper until the condition holds, for at most a minute: a screen's first
     * request also loads the classes it runs through.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            // Runs the tasks waiting on Robolectric's main looper, where the client's callbacks
            // are queued, so they run here on the test thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still passes; fail
            // throws and ends the loop.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
