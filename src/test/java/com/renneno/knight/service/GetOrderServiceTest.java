/*
 * Checks how GetOrderService reacts when current_order_id for knight 1 changes in the realtime
 * tree. Each test starts both servers and starts the service with the extras the home screen
 * passes. It then changes the order id and collects every activity the application started,
 * reading each one's order_id from its JSON order extra. A new id must raise exactly one
 * NewOrderActivity, and an id already listed in the lastorder_ids preference must not be raised
 * again.
 */
package com.renneno.knight.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.telteria.client.core.RealtimeStandIns.await;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.activity.NewOrderActivity;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * The order watch of knight 1: the dispatcher writes current_order_id in the realtime stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GetOrderServiceTest {
    private Application app;

    @Before
    public void onDuty() {
        BackendServer.start();
        RealtimeServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the watch as the home screen does when the knight goes on duty.
     */
    private void watch() {
        // lastorderIds is read from preferences when the watch starts, so a test must save
        // lastorder_ids before calling watch for it to count.
        Intent intent = new Intent(app, GetOrderService.class).putExtra("order_id", "")
                .putExtra("lastorderIds", AppHelper.getPreference(app, "lastorder_ids"))
                .putExtra("knight_id", "1").putExtra("is_offline", "0");
        // startCommand with flags 0 and start id 1 runs onStartCommand just as a real start would.
        Robolectric.buildService(GetOrderService.class, intent).create().startCommand(0, 1);
    }

    private List<String> raisedOrders() throws InterruptedException {
        List<String> orders = new ArrayList<>();
        // Started activities are drained in a loop because several may be queued. The wait ends
        // once at least one order is seen, and any started activity that is not NewOrderActivity
        // fails the test inside the wait.
        await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                assertEquals(NewOrderActivity.class.getName(), next.getComponent().getClassName());
                orders.add(JSON.parseObject(next.getStringExtra("order")).getString("order_id"));
            }
            return !orders.isEmpty();
        });
        return orders;
    }

    @Test
    public void orderSetByTheDispatcherOpensOneAlertWithThatOrder() throws Exception {
        // Writing an empty id before the watch starts makes the first value the service sees
        // empty, so the only order it can raise is the one written afterwards.
        RealtimeServer.set("/ps/knights/1/current_order_id", "");
        watch();

        RealtimeServer.set("/ps/knights/1/current_order_id", "1001");

        assertEquals(Collections.singletonList("1001"), raisedOrders());
    }

    @Test
    public void orderAlreadyHandledIsNotRaisedAgain() throws Exception {
        // The list is comma-separated with a trailing comma, the form the service is given through
        // lastorderIds.
        AppHelper.savePreference(app, "lastorder_ids", "1002,");
        RealtimeServer.set("/ps/knights/1/current_order_id", "1002");
        watch();
        List<Object> heard = new ArrayList<>();
        // This listener on the same path hears 1002 only after the initial value has gone out,
        // which gives the service's own listener time to receive it before the id changes.
        TelteriaRepository.getInstance().addCurrentOrderListener("1", new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(SyncError error) {
            }
        });
        await(() -> heard.contains("1002"));

        RealtimeServer.set("/ps/knights/1/current_order_id", "1001");

        // raisedOrders waits for at least one order, so 1001 must be raised; every entry being
        // 1001 shows 1002 was skipped.
        for (String order : raisedOrders()) {
            assertEquals("1001", order);
        }
    }
}
