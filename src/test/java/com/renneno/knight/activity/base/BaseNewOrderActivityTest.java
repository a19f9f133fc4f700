/*
 * Drives the new-order alert from start to finish. It saves knight 1's preferences and writes two
 * online knights near a fix into the realtime tree, where knight 4 has no record under /ps/knights
 * and knight 6 has one. It brings up MainActivity and feeds it that fix, then opens
 * BaseNewOrderActivity with an order. Waiting for knight 6 to appear in knightsMap shows that the
 * search around the home screen's fix ran and was not stopped by knight 4. The test never asserts
 * that 4 is absent from the map.
 */
package com.renneno.knight.activity.base;

import static com.telteria.client.core.RealtimeStandIns.await;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.activity.LocationFix;
import com.renneno.knight.activity.MainActivity;
import com.renneno.knight.util.AppHelper;
import com.telteria.client.core.RealtimeStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.RealtimeServer;

/**
 * The base new-order alert of knight 1, opened while the home screen has a fix.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNewOrderActivityTest {

    @Test
    public void alertSearchesAroundTheHomeScreensFixAndPassesOverAKnightWithoutARecord() throws Exception {
        RealtimeStandIns.start();
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "1");
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "json", "{\"knight_id\":\"1\",\"saving\":\"0\",\"mini_saving\":\"0\","
                + "\"knight_portrait_url\":\"http://127.0.0.1:18080/portrait/1.png\"}");
        // Clearing the online branch and knight 4's record first means only the keys written next
        // exist, whatever earlier tests left behind.
        RealtimeServer.set("/ps/knights_online", null);
        RealtimeServer.set("/ps/knights/4", null);
        // Knight 4 sits about 15 m from the fix at 30.2741,120.1551 and knight 6 about 130 m away,
        // so both are near it; only 6 gets a record on the next line.
        RealtimeServer.set("/ps/knights_online/4/l", Arrays.asList(30.2742, 120.1552));
        RealtimeServer.set("/ps/knights_online/6/l", Arrays.asList(30.2750, 120.1560));
        RealtimeServer.set("/ps/knights/6", new JSONObject().fluentPut("id", "6").fluentPut("is_share_order", "1"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fix is fed only after setup, and the wait holds until MainActivity has it, so the
        // alert opened next has a centre to search around.
        LocationFix.at(30.2741, 120.1551);
        await(() -> main.get().getCurrentLocation() != null);

        // The order goes in as a JSON string under "order", the same extra GetOrderService puts on
        // the alerts it starts.
        ActivityController<BaseNewOrderActivity> alert = Robolectric.buildActivity(BaseNewOrderActivity.class, new Intent()
                .putExtra("order", "{\"order_id\":\"2002\",\"knight_type\":\"1\",\"is_share_order\":\"0\",\"good_weight\":\"1\"}")).setup();
        await(() -> alert.get().knightsMap.containsKey("6"));
        // Both activities are destroyed, the alert before the home screen that opened first.
        alert.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
