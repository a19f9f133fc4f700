package com.telteria.client.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.RealtimeServer;

/**
 * Starts the realtime stand-in and answers the namespace lookup on port 18080 with its address,
 * until the backend stand-in does; waits on the main looper for the client's callbacks.
 */
public final class RealtimeStandIns {
    private static HttpServer lookup;

    public static synchronized void start() throws IOException {
        RealtimeServer.start();
        if (lookup != null) {
            return;
        }
        try {
            lookup = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        } catch (BindException e) {
            return;
        }
        lookup.createContext("/v1/lookup", exchange -> {
            byte[] body = "{\"nssList\":[\"127.0.0.1:18081\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        lookup.start();
    }

    public static synchronized void stopLookup() {
        if (lookup != null) {
            lookup.stop(0);
            lookup = null;
        }
    }

    /**
     * Idles the main looper until the condition holds, for at most 30 seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
