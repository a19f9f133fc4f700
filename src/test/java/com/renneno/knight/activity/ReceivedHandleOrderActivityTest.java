/*
 * Walks ReceivedHandleOrderActivity through a pool order's steps, each made by tapping mTvFunc and
 * confirming the dialog, then checks both the title and the backend status. It also checks a step
 * the order has not reached, an administrator's cancel pushed through RealtimeServer, a tap made
 * before the order has loaded, and that a destroyed screen drops its order and location
 * references. build gives a controller for tests that drive the lifecycle themselves; open also
 * waits for orderBean.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class ReceivedHandleOrderActivityTest extends OrderFlowSupport {

    /**
     * handle_order_type is the status the screen believes the order has; the backend's own status
     * can differ, as in the refused-step test.
     */
    private static ActivityController<ReceivedHandleOrderActivity> build(String orderId, String status) {
        return Robolectric.buildActivity(ReceivedHandleOrderActivity.class,
                new Intent().putExtra("order_id", orderId).putExtra("handle_order_type", status)).setup();
    }

    private static ReceivedHandleOrderActivity open(String orderId, String status) throws Exception {
        ReceivedHandleOrderActivity activity = build(orderId, status).get();
        await(() -> activity.orderBean != null);
        return activity;
    }

    /**
     * The title changes only after the backend answers the step, so it is awaited rather than read
     * at once.
     */
    private static void step(ReceivedHandleOrderActivity activity, String title) throws Exception {
        activity.mTvFunc.performClick();
        confirm();
        await(() -> title.equals(activity.mTvTitle.getText().toString()));
    }

    @Test
    public void aPoolOrderIsRoutedAcceptedStartedEndedAndSubmitted() throws Exception {
        // Opened as status "1", an order still waiting in the pool, so the title offers to take
        // it.
        ReceivedHandleOrderActivity activity = open("2001", "1");
        assertEquals("抢单", activity.mTvTitle.getText().toString());
        assertEquals("地：行政服务中心", activity.mTvLocation.getText().toString());

        // geoHelper is set only after a location fix, so the test waits for it before the first
        // step.
        LocationFix.at(30.2500, 120.1500);
        await(() -> activity.geoHelper != null);

        step(activity, "已接单");
        // Accepting moves the order to status 2 at the backend.
        assertEquals("2", status("2001"));
        step(activity, "服务中");
        step(activity, "完成");
        // The last step submits the order and closes the screen; the backend then reports 10.
        activity.mTvFunc.performClick();
        confirm();
        await(activity::isFinishing);
        assertEquals("10", status("2001"));
    }

    @Test
    public void aStepTheOrderHasNotReachedIsRefusedAndClosesTheScreen() throws Exception {
        // Opened as if 2002 were already accepted ("2"), while the backend still holds it at "1".
        ReceivedHandleOrderActivity activity = open("2002", "2");
        assertEquals("开始服务", activity.mTvFunc.getText().toString());
        activity.mTvFunc.performClick();
        confirm();
        await(activity::isFinishing);
        assertEquals("订单状态已变化", ShadowToast.getTextOfLatestToast());
        // The refused step leaves the backend status untouched at "1".
        assertEquals("1", status("2002"));
    }

    @Test
    public void aCancelByTheAdministratorEndsTheScreen() throws Exception {
        // Marks the knight busy so the reset to "0" after the cancel can be seen.
        RealtimeServer.set("/ps/knights/1/status", "1");
        ReceivedHandleOrderActivity activity = open("2001", "1");
        // Status "5" pushed on the order's node makes the open screen show an administrator-cancel
        // dialog.
        RealtimeServer.set("/ps/knight_orders/2001/status", "5");
        await(() -> dialogText().contains("管理员取消"));
        confirm();
        assertTrue(activity.isFinishing());
        // the knight is free again, though no fix has come yet
        await(() -> "0".equals(RealtimeServer.get("/ps/knights/1/status")));
    }

    @Test
    public void theOrderLineWaitsForTheOrder() throws Exception {
        // With the backend down the order never loads, so tapping the order line must show no
        // dialog.
        BackendServer.stop();
        ReceivedHandleOrderActivity activity = build("2001", "2").get();
        click(activity.mTvOrder);
        assertEquals("", dialogText());
    }

    @Test
    public void aClosedScreenLetsGoOfTheOrderAndTheLocation() throws Exception {
        ActivityController<ReceivedHandleOrderActivity> controller = build("2001", "1");
        await(() -> controller.get().orderBean != null);
        // Destroyed before any location fix, so the fix and idled looper below run against a
        // closed screen.
        controller.pause().stop().destroy();
        LocationFix.at(30.2500, 120.1500);
        shadowOf(Looper.getMainLooper()).idle();
        // Both references are null after destroy, so the fix delivered afterwards was not kept by
        // the closed screen.
        assertNull(controller.get().myLocation);
        assertNull(controller.get().orderReference);
    }
}
