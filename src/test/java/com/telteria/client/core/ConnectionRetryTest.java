package com.telteria.client.core;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.telteria.client.SyncError;
import com.telteria.client.realtime.Connector;
import com.telteria.client.realtime.ConnectorListener;
import com.telteria.client.realtime.RealtimeConnection;
import com.telteria.client.realtime.RealtimeListener;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionRetryTest {

    @Test
    public void connectorMakesFiveAttemptsThenReportsTheFailureOnce() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which is read back below for the host
        // string; each request is counted and then answered 500 with no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            attempts.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String host = "127.0.0.1:" + failing.getAddress().getPort();
        // Synchronized because the listener's calls and the test's polling need not run on the
        // same thread.
        List<String> failures = Collections.synchronizedList(new ArrayList<>());
        RepoContext context = new RepoContext();
        context.prepare();
        RepoInfo info = new RepoInfo();
        info.namespace = "knight";
        try {
            new Connector(0, 3, new ConnectorListener() {
                @Override
                public void onFailure(int index, String failedHost) {
                    // Records the index and host the listener is given, along with the request
                    // count at that moment, so the assertion checks all three.
                    failures.add(index + " " + failedHost + " after " + attempts.get());
                }

                @Override
                public void onConnected(int index, String connectedHost, RealtimeConnection connection) {
                    fail("connected to a failing host");
                }
            }).start(host, context, info, new RealtimeListener() {
                @Override
                public void onReady(long timestampMillis) {
                }

                @Override
                public void onMessage(String message) {
                }

                @Override
                public void onDataMessage(Map<String, Object> message) {
                }

                @Override
                public void onDisconnect() {
                }
            });
            await(() -> !failures.isEmpty());
            // A single entry proves the failure was reported once, with index 3 and the same host,
            // when five requests had reached the server.
            assertEquals(Collections.singletonList("3 " + host + " after 5"), failures);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void lookupRetriesUntilItIsAnsweredAndThenServesTheCachedHosts() throws Exception {
        // The backend is stopped so the first load cannot be answered and must end in an error.
        RealtimeStandIns.stopLookup();
        // A fresh id per run keeps CommonCache, a shared instance, from answering out of an
        // earlier load.
        String appId = "retry" + System.nanoTime();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        LookupCallback callback = new LookupCallback() {
            @Override
            public void onLoaded(List<String> list) {
                events.add("loaded " + list);
            }

            @Override
            public void onError(SyncError error) {
                events.add("error");
            }
        };
        CommonCache.getInstance().load(appId, Collections.<String>emptyList(), callback);
        await(() -> events.contains("error"));
        RealtimeStandIns.start();
        await(() -> events.contains("loaded [127.0.0.1:18081]"));

        events.clear();
        // Checked with no await, so the cached hosts must reach the callback before load returns,
        // and no error may come with them.
        CommonCache.getInstance().load(appId, Collections.<String>emptyList(), callback);
        assertEquals(Collections.singletonList("loaded [127.0.0.1:18081]"), events);
    }
}
