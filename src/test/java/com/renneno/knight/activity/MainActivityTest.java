/*
 * Robolectric tests for MainActivity as knight 10001 (id 1), with the saved login preferences
 * written before each test. main() builds and sets up the screen and keeps its controller. The
 * @After method destroys it. The tests await values from the backend and the realtime tree, then
 * check labels, dialogs, preferences and the service started.
 */
package com.renneno.knight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.telteria.client.core.RealtimeStandIns.await;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.renneno.knight.R;
import com.renneno.knight.service.GetOrderService;
import com.renneno.knight.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * The home screen of the seeded knight 10001 (id 1) against the backend and realtime stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private LocationManager locationManager;
    /**
     * Set by main(), so every test must call main() before close runs.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void loggedIn() {
        BackendServer.start();
        RealtimeServer.start();
        // Both realtime flags start at "4", and the home then shows 休息中.
        RealtimeServer.set("/ps/knights/1/is_offline", "4");
        RealtimeServer.set("/ps/knights/1/status", "4");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // What the login saves, with an older copy of the knight's data.
        AppHelper.savePreference(app, "account", "10001");
        AppHelper.savePreference(app, "password", "123456");
        AppHelper.savePreference(app, "knight_id", "1");
        // The saved copy has saving "0", while the test expects 300.00 on screen. So the balance
        // shown comes from the backend.
        AppHelper.savePreference(app, "json",
                "{\"result\":\"pass\",\"knight_id\":\"1\",\"account\":\"10001\",\"saving\":\"0\",\"mini_saving\":\"0\","
                + "\"knight_portrait_url\":\"http://127.0.0.1:18080/portrait/1.png\"}");
    }

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * The realtime client outlives the test, so the screen's listeners go with it.
     */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void homeShowsTheSeededKnightsDataFromTheBackend() throws Exception {
        MainActivity main = main();

        await(() -> main.indexSaving.getText().toString().equals("信息费余额：300.00"));
        assertEquals("工号:10001", main.myownName.getText().toString());
        await(() -> main.indexGowork.getText().toString().equals("休息中"));
    }

    @Test
    public void unreadAnnouncementsAskOnceAndAPushedOneJoinsTheReadList() throws Exception {
        // both seeded announcements unread
        BackendServer.records("announcement_reads", "1").getJSONObject(0).put("knight_id", "0");
        // "1," already marks announcement 1 read locally. The screen shows the unread badge, opens
        // exactly one dialog and appends 2, giving "1,2,".
        AppHelper.savePreference(app, "readmessageids", "1,");
        try {
            MainActivity main = main();

            await(() -> main.noticeNumtv.getVisibility() == View.VISIBLE);
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            await(() -> ",,2".equals(AppHelper.getPreference(app, "pushnoti_ds1")));
            assertEquals("1,2,", AppHelper.getPreference(app, "readmessageids"));
        } finally {
            // Stops the backend server even when an assertion fails.
            BackendServer.stop();
        }
    }

    @Test
    public void workSwitchPutsTheKnightOnDutyInTheRealtimeTreeAndStartsTheOrderWatch() throws Exception {
        MainActivity main = main();
        await(() -> main.indexGowork.getText().toString().equals("休息中"));
        // A fix must reach the screen before the work switch is clicked, so the test waits for
        // main.location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        await(() -> main.location != null);

        main.findViewById(R.id.index_gowork).performClick();

        // After the click, is_offline and status both become "0", and GetOrderService starts with
        // knight_id "1".
        await(() -> "0".equals(RealtimeServer.get("/ps/knights/1/is_offline")));
        assertEquals("0", RealtimeServer.get("/ps/knights/1/status"));
        // A one-element array lets the lambda store the intent, since lambdas capture only
        // effectively final locals.
        Intent[] watch = new Intent[1];
        await(() -> (watch[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(GetOrderService.class.getName(), watch[0].getComponent().getClassName());
        assertEquals("1", watch[0].getStringExtra("knight_id"));
        assertEquals("接单中", main.indexGowork.getText().toString());
    }
}
