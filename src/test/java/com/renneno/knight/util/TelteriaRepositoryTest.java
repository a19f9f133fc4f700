/*
 * Exercises TelteriaRepository against RealtimeServer through the telteria client. It covers
 * writes of knight state and location, value listeners on orders and on the current order, geo
 * queries over the online and busy branches, and the on-disconnect entry across a dropped and
 * resumed connection. Listeners record snapshot values into lists and fail on cancellation. Every
 * check waits with await, because writes and events arrive asynchronously. A second Repo built
 * from info() acts as another client writing orders.
 */
package com.renneno.knight.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static com.telteria.client.core.RealtimeStandIns.await;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.telteria.client.core.Path;
import com.telteria.client.core.Repo;
import com.telteria.client.core.RepoContext;
import com.telteria.client.core.RepoInfo;
import com.telteria.client.core.RepoManager;
import com.telteria.client.core.RealtimeStandIns;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQuery;
import com.telteria.wildgeo.GeoQueryEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class TelteriaRepositoryTest {
    @Before
    public void startStandIns() throws Exception {
        RealtimeStandIns.start();
    }

    @Test
    public void knightStateWrittenByTheAppLandsInTheStandInsTree() throws Exception {
        // is_offline is asserted even though no call names it, so one of these writes must also
        // set it to 0. All three fields must survive together, so none of these writes replaces
        // the whole node.
        TelteriaRepository.getInstance().updateKnightStatus("31", "0");
        TelteriaRepository.getInstance().clearCurrentOrder("31");
        TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", "31", 22.54, 114.05);

        // Waiting on the location, the last write issued, covers the other two, since they went
        // out earlier on the same connection.
        await(() -> Arrays.asList(22.54, 114.05).equals(RealtimeServer.get("/ps/knights_online/31/l")));
        Map<?, ?> knight = (Map<?, ?>) RealtimeServer.get("/ps/knights/31");
        assertEquals("0", knight.get("status"));
        assertEquals("0", knight.get("is_offline"));
        assertEquals("", knight.get("current_order_id"));
    }

    @Test
    public void orderStatusFromAnotherClientReachesTheAppOnceAndASiblingWriteDoesNotRefireIt() throws Exception {
        List<Object> heard = new ArrayList<>();
        // A listener on a field that is not yet in the tree fires once with null, which is the
        // first value recorded.
        TelteriaRepository.getInstance().addOrderListener("T1", "status", recorder(heard));
        await(() -> heard.size() == 1);
        assertNull(heard.get(0));

        // A fresh RepoContext gives a separate client, so the change reaches the app's listener
        // through the server.
        Repo dispatcher = RepoManager.getRepo(new RepoContext(), info());
        // updateChildren sets status under T1 and leaves the node's other children alone.
        new SyncReference(dispatcher, new Path("/ps/knight_orders/T1")).updateChildren(Collections.<String, Object>singletonMap("status", "4"));
        await(() -> heard.size() == 2);
        assertEquals("4", heard.get(1));

        Map<String, Object> tick = new HashMap<>();
        tick.put("real_time", 5);
        tick.put("subtotal", "3.00");
        // updateOrder writes real_time and subtotal beside status. The subtotal listener confirms
        // the write landed, and heard staying at 2 shows the status listener did not fire for a
        // sibling change.
        TelteriaRepository.getInstance().updateOrder("T1", tick);
        List<Object> order = new ArrayList<>();
        TelteriaRepository.getInstance().addOrderListener("T1", "subtotal", recorder(order));
        await(() -> order.contains("3.00"));
        // Reading through Number keeps the check independent of which integer type the tree
        // returns.
        assertEquals(5, ((Number) RealtimeServer.get("/ps/knight_orders/T1/real_time")).intValue());
        assertEquals(2, heard.size());
    }

    @Test
    public void geoQueryEntersKeysInsideItsRadiusAndExitsOneThatMovesAway() throws Exception {
        // g1 is about 1.5 km from the centre 30.66,104.06 and enters the radius of 5, so the
        // radius is in kilometres; g2 is far outside.
        RealtimeServer.set("/ps/knights_online/g1", Collections.singletonMap("l", Arrays.asList(30.67, 104.07)));
        RealtimeServer.set("/ps/knights_online/g2", Collections.singletonMap("l", Arrays.asList(39.90, 116.40)));
        List<String> events = new ArrayList<>();
        GeoQuery query = TelteriaRepository.getInstance().queryOnlineNearby(30.66, 104.06, 5, geoRecorder(events));
        await(() -> events.contains("ready"));
        // ready comes after every initial entry, and g2 never enters.
        assertEquals(Arrays.asList("entered g1", "ready"), events);

        // Moving g1 far outside the radius must produce exactly one exit as the third event.
        TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", "g1", 31.23, 121.47);
        await(() -> events.size() == 3);
        assertEquals("exited g1", events.get(2));
    }

    @Test
    public void busyQueryKeepsToTheRadiusItIsGiven() throws Exception {
        RealtimeServer.set("/ps/knights_busy", null);
        RealtimeServer.set("/ps/knights_busy/b1", Collections.singletonMap("l", Arrays.asList(30.67, 104.07)));
        // b2 is 0.2 degree north of the centre, about 22 km, so only b1 at about 1.5 km enters.
        RealtimeServer.set("/ps/knights_busy/b2", Collections.singletonMap("l", Arrays.asList(30.86, 104.06)));
        List<String> events = new ArrayList<>();
        TelteriaRepository.getInstance().queryBusyNearby(30.66, 104.06, 5, geoRecorder(events));
        await(() -> events.contains("ready"));
        assertEquals(Arrays.asList("entered b1", "ready"), events);
    }

    @Test
    public void onDisconnectEntryGoesWithItsClientAndTheClientReconnectsWithoutRefiring() throws Exception {
        List<Object> connected = new ArrayList<>();
        TelteriaRepository.getInstance().addConnectionListener(recorder(connected));
        List<Object> heard = new ArrayList<>();
        TelteriaRepository.getInstance().addCurrentOrderListener("p1", recorder(heard));
        TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", "p1", 23.13, 113.26);
        // The online entry is written before the disconnect removal is registered, so the
        // interrupt below has something to remove.
        TelteriaRepository.getInstance().registerOnlineDisconnect("p1");
        // The current-order listener's first value is the initial null, since p1 has no record.
        await(() -> RealtimeServer.get("/ps/knights_online/p1") != null && heard.size() == 1);

        // Dropping the default context's connection makes the server run the removal and the
        // connection listener report false.
        RepoManager.interrupt(RepoContext.getDefault());
        await(() -> RealtimeServer.get("/ps/knights_online/p1") == null);
        assertEquals(false, connected.get(connected.size() - 1));

        RepoManager.resume(RepoContext.getDefault());
        await(() -> Boolean.TRUE.equals(connected.get(connected.size() - 1)));
        List<Object> location = new ArrayList<>();
        // A listener added after the resume gets its initial snapshot, which shows reads work on
        // the restored connection.
        TelteriaRepository.getInstance().addOnlineLocationListener("p1", recorder(location));
        await(() -> location.size() == 1);
        // The current-order listener stayed registered across the reconnect without firing again.
        assertEquals(Collections.singletonList(null), heard);

        // A later write still reaches that listener, so it survived the reconnect.
        RealtimeServer.set("/ps/knights/p1/current_order_id", "A100");
        await(() -> heard.size() == 2);
        assertEquals("A100", heard.get(1));
    }

    /**
     * Settings for the second client, passed to RepoManager.getRepo with its own RepoContext.
     */
    private static RepoInfo info() {
        RepoInfo info = new RepoInfo();
        info.host = "ns.sync-host.example";
        info.namespace = "knight";
        return info;
    }

    /**
     * Events are recorded as short strings in arrival order so tests can compare exact sequences;
     * errors are recorded rather than failing the test.
     */
    private static GeoQueryEventListener geoRecorder(List<String> events) {
        return new GeoQueryEventListener() {
            @Override
            public void onKeyEntered(String key, GeoLocation location) {
                events.add("entered " + key);
            }

            @Override
            public void onKeyExited(String key) {
                events.add("exited " + key);
            }

            @Override
            public void onKeyMoved(String key, GeoLocation location) {
                events.add("moved " + key);
            }

            @Override
            public void onGeoQueryReady() {
                events.add("ready");
            }

            @Override
            public void onGeoQueryError(SyncError error) {
                events.add("error");
            }
        };
    }

    /**
     * Every snapshot value is appended, null included, and a cancellation fails the test with the
     * error's message.
     */
    private static ValueEventListener recorder(List<Object> heard) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(SyncError error) {
                fail(error.getMessage());
            }
        };
    }
}
