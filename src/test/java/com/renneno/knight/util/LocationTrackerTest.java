/*
 * Checks LocationTracker's filtering before it writes fixes under a realtime branch, and its
 * switch to the busy branch. A fix is published only if it is more than twenty metres from the
 * last published fix and less than two hundred from the previous one. Setting AppHelper's flags to
 * 1 sends the next publish to knights_busy and removes the online entry.
 */
package com.renneno.knight.util;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telteria.client.core.RealtimeStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    private static final String ONLINE = "/ps/knights_online";

    /**
     * JUnit builds a new instance per test, so each tracker starts with no previous fix and
     * publishes its first one.
     */
    private final LocationTracker tracker = new LocationTracker();

    @Before
    public void startStandIns() {
        RealtimeStandIns.start();
    }

    @After
    public void free() {
        // flags lives on the AppHelper singleton, so it is reset after each test or the busy state
        // would carry into the next.
        AppHelper.getInstance().flags = 0;
    }

    @Test
    public void publishesAMoveOnlyPastTwentyMetresAndShorterThanAJumpOfTwoHundred() throws Exception {
        tracker.updateLocation(ONLINE, 30.01, 120.01, "71");
        await(() -> Arrays.asList(30.01, 120.01).equals(RealtimeServer.get(ONLINE + "/71/l")));

        // About 11 m from the published fix: kept back.
        tracker.updateLocation(ONLINE, 30.0101, 120.01, "71");
        // A value that must stay the same cannot be awaited, so settle first makes sure any write
        // the tracker queued has landed.
        settle("71");
        assertEquals(Arrays.asList(30.01, 120.01), RealtimeServer.get(ONLINE + "/71/l"));

        // About 56 m from the published fix, 44 m from the last one: published.
        tracker.updateLocation(ONLINE, 30.0105, 120.01, "71");
        await(() -> Arrays.asList(30.0105, 120.01).equals(RealtimeServer.get(ONLINE + "/71/l")));

        // A jump of about 555 m from the last fix is taken for noise.
        tracker.updateLocation(ONLINE, 30.0155, 120.01, "71");
        settle("71");
        assertEquals(Arrays.asList(30.0105, 120.01), RealtimeServer.get(ONLINE + "/71/l"));
    }

    @Test
    public void aKnightWithAnOrderIsPublishedAsBusyAndNoLongerOnline() throws Exception {
        tracker.updateLocation(ONLINE, 30.01, 120.01, "72");
        await(() -> RealtimeServer.get(ONLINE + "/72/l") != null);

        // The move below is about 56 m, inside the publish window, so only the flag decides where
        // it goes.
        AppHelper.getInstance().flags = 1;
        tracker.updateLocation(ONLINE, 30.0105, 120.01, "72");
        await(() -> Arrays.asList(30.0105, 120.01).equals(RealtimeServer.get("/ps/knights_busy/72/l")));
        // The whole online node for 72 is gone, not only its l child.
        assertNull(RealtimeServer.get(ONLINE + "/72"));
    }

    /** Writes behind the tracker's own on the same connection; once this lands, they have too. */
    private static void settle(String uid) throws Exception {
        // nanoTime makes the mark unique to this call, so an earlier settle's write cannot end the
        // wait.
        String mark = String.valueOf(System.nanoTime());
        TelteriaRepository.getInstance().updateKnightStatus(uid, mark);
        await(() -> mark.equals(RealtimeServer.get("/ps/knights/" + uid + "/status")));
    }
}
