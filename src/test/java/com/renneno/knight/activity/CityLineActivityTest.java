/*
 * Drives same-city freight from a location fix on the home screen, through the route list, to a
 * submitted order, then reads that order back from BackendServer. Setup points knight.host at the
 * local machine, starts both servers, and saves the knight id and the backend's real login reply
 * as preferences. Teardown ends the home screen, stops the backend and restores knight.host. The
 * steps depend on their order: MainActivity must hold a location before CityLineActivity lists
 * routes. The click on a route row produces the intent that FillinCityOrdActivity is built from.
 */
package com.renneno.knight.activity;

import static com.renneno.knight.activity.CreatOrderActivityTest.awaitOrderPage;
import static com.renneno.knight.activity.CreatOrderActivityTest.storedOrder;
import static com.renneno.knight.activity.OrderFlowSupport.post;
import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * Same-city freight: the route lines near the knight, then an order on one of them with a picked
 * start time. The stand-in's route 31 costs 45 on the shared table for 10 kg, 2 for each kilogram
 * beyond.
 */
@RunWith(RobolectricTestRunner.class)
public class CityLineActivityTest {
    /**
     * Read when the instance is created, before setUp overwrites the property, so tearDown can put
     * the run's value back, or clear the property if it was unset.
     */
    private final String host = System.getProperty("knight.host");
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        System.setProperty("knight.host", "127.0.0.1");
        BackendServer.start();
        RealtimeServer.start();
        // what the login saves
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "1");
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "json",
                post("/knightv1/KnightLogin", "account=10001&password=123456").toJSONString());
    }

    @After
    public void tearDown() {
        // the realtime client outlives the test, so the home screen's listeners go with it
        main.pause().stop().destroy();
        BackendServer.stop();
        if (host == null) {
            System.clearProperty("knight.host");
        } else {
            System.setProperty("knight.host", host);
        }
    }

    /**
     * Collects depth-first in child order. A matching view is added but not searched further, so
     * same-type views nested inside it are left out.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void cityOrderOnAListedRouteReachesTheStandInWithItsPriceAndTime() throws Exception {
        // the route lines near the knight's place, which the home screen holds
        Application app = RuntimeEnvironment.getApplication();
        // Location permission plus an enabled GPS provider let MainActivity receive the simulated
        // fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2906);
        fix.setLongitude(120.2127);
        shadowOf(locationManager).simulateLocation(fix);
        // Polls until the home screen has stored the fix, because the route list depends on it.
        await(() -> main.get().location != null);

        CityLineActivity lines = Robolectric.buildActivity(CityLineActivity.class, new Intent().putExtra("type", 0)).setup().get();
        ListView list = lines.findViewById(R.id.carline_list);
        // Exactly one route is expected near this point; its id, 31, is checked on the stored
        // order.
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("萧山机场", ((TextView) row.findViewById(R.id.tv_end_addr)).getText().toString());
        assertEquals("45元", ((TextView) row.findViewById(R.id.tv_share_price)).getText().toString());
        row.performClick();
        Intent form = shadowOf(lines).getNextStartedActivity();

        FillinCityOrdActivity activity = Robolectric.buildActivity(FillinCityOrdActivity.class, form).setup().get();
        TextView fee = activity.findViewById(R.id.fillincityord_psf);
        // Before any weight is typed, the fee is the route's shared price of 45, the same as the
        // list row.
        assertEquals("配送费:￥45.0", fee.getText().toString());
        ((EditText) activity.findViewById(R.id.fillincityord_weight)).setText("12");
        // 12 kg is 2 over the 10 kg the shared price covers, so the fee is 45 + 2 × 2 = 49.
        assertEquals("配送费:￥49.0", fee.getText().toString());

        // the picker's two wheels: tomorrow, then its fourth half hour
        activity.findViewById(R.id.ll_time).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        // setValue does not notify listeners, so the internal setter is called with notify true.
        // That runs the day wheel's change listener as a real scroll would.
        ReflectionHelpers.callInstanceMethod(wheels.get(0), "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        // Index 3 is three 30-minute steps from the first slot, which the assertion below reads as
        // 01:30.
        wheels.get(1).setValue(3);
        List<Button> buttons = new ArrayList<>();
        collect(picker, Button.class, buttons);
        // Clicks every button in the dialog labelled 确定 and leaves the others alone.
        for (Button button : buttons) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        assertEquals("明天 01:30", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        ((EditText) activity.findViewById(R.id.fillincityord_goodname)).setText("家具");
        ((EditText) activity.findViewById(R.id.fillincityord_sendphone)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.fillincityord_receivephone)).setText("13900000002");
        // Emptying the application's started-activity queue leaves awaitOrderPage only the page
        // the submit starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the earlier screens started
        }
        activity.findViewById(R.id.fillin_xia_dan).performClick();
        String id = awaitOrderPage();
        JSONObject order = storedOrder(id);
        assertEquals("明天 01:30", order.getString("start_time"));
        // The stored charge is the 49 worked out from the weight, and the order keeps the picked
        // route and start time.
        assertEquals("49.0", order.getString("knight_charge"));
        assertEquals("31", order.getString("knight_route_id"));
        assertEquals("1", order.getString("is_share_order"));
        assertEquals("4", order.getString("knight_type"));
        // The new order is also saved as a preference under its own id, and it must parse back to
        // that id.
        assertEquals(id, JSON.parseObject(AppHelper.getPreference(activity, id)).getString("id"));
    }
}
