/*
 * Exercises MyApplication's presence writes for the signed-in knight against the realtime tree.
 * With location permission granted and GPS enabled, a fix at 22.5,114.1 is simulated, and knight
 * 41 is set as driver and put online, which must publish that fix. Busy entries are then written
 * for 41 and 42, and the removals must clear only 41's entries. Which knight each removal acts on
 * is decided by the upDriverid call made just before it.
 */
package com.renneno.knight.presenter;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.renneno.knight.util.TelteriaRepository;
import com.telteria.client.core.RealtimeStandIns;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationPresenceTest {

    @Test
    public void onlineAtTheLastFixAndOffTheBusyListOnlyForTheKnightSignedIn() throws Exception {
        RealtimeStandIns.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Permission and an enabled provider come first so the simulated fix is recorded as the
        // last known GPS location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.1);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        app.upDriverid("41");
        app.addOnline();
        // The online entry's l child holds [lat, lng] and must match the fix exactly.
        await(() -> Arrays.asList(22.5, 114.1).equals(RealtimeServer.get("/ps/knights_online/41/l")));

        TelteriaRepository.getInstance().setBusyLocation("41", 22.5, 114.1);
        TelteriaRepository.getInstance().setBusyLocation("42", 22.6, 114.2);
        // Waiting for 42's entry makes sure both busy writes landed before the removals, so the
        // final check on 42 cannot pass just because it was never written.
        await(() -> RealtimeServer.get("/ps/knights_busy/42/l") != null);
        // With an empty driver id, removeFromBusy has no knight to act on; the end state shows it
        // removed neither 41 nor 42.
        app.upDriverid("");
        app.removeFromBusy();
        app.upDriverid("41");
        app.removeFromBusy();
        app.removeFromOnline();
        await(() -> RealtimeServer.get("/ps/knights_busy/41") == null
                && RealtimeServer.get("/ps/knights_online/41") == null);
        // 42 surviving shows the removal is limited to the signed-in knight rather than clearing
        // the whole busy branch.
        assertNotNull(RealtimeServer.get("/ps/knights_busy/42"));
    }
}
