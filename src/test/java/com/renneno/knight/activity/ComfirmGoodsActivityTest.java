/*
 * Checks that ComfirmGoodsActivity reprices order 1001 from BackendServer as weight and route
 * distance change, saves the edit back, and leaves when RealtimeServer pushes a new status. Two
 * more cases cover a pay tap before the order loads and a price table that cannot charge the
 * weight. The screen is opened, edited and read through OrderFlowSupport's open, edit, click and
 * shown.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class ComfirmGoodsActivityTest extends OrderFlowSupport {

    /** Order 1001: 3.5 km, 1 kg, priced at 8 yuan for 5 kg and 3 km. */
    @Test
    public void weightAndRouteDistanceRepriceTheOrderAndTheSenderConfirmationKeepsIt() throws Exception {
        ComfirmGoodsActivity activity = open(ComfirmGoodsActivity.class, "1001", a -> a.orderInfo != null);
        edit(activity.mSubordWeightll, "8");
        // 8 yuan, 3 kg beyond the basic 5 at 1 yuan, 0.5 km beyond the basic 3 at 2 yuan a started km
        assertEquals("总计金额： 13.0元", shown(activity.mSubordSubtotal));
        assertEquals("重量计费： 3.0元", shown(activity.mSubordWeicharge));
        edit(activity.mLlRemotePrice, "12");
        // The collected charge is shown on its own line. The 29.0 below shows it stays out of the
        // subtotal.
        assertEquals("代收计费： 12.00元", shown(activity.mTvRemoteCharge));

        // the receiver moves 0.1 degree north of the sender: 11.1 km by the route
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent()
                .putExtra("title", "C").putExtra("lat", 30.3741).putExtra("lon", 120.1551));
        await(() -> "11.1".equals(activity.orderInfo.getDistance()));
        // 11.1 km is 8.1 km beyond the basic 3, so nine started kilometres at 2 each: 8 + 3 + 18 =
        // 29.
        assertEquals("总计金额： 29.0元", shown(activity.mSubordSubtotal));

        click(activity.mSubordPayonline);
        await(() -> activity.orderReference != null);
        assertEquals("订单修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = post("/knightv1/ClientGetOrderById", "order_id=1001").getJSONObject("order");
        assertEquals("8.0", order.getString("good_weight"));
        assertEquals("29.0", order.getString("subtotal"));
        assertEquals("12.0", order.getString("remote_charge"));
        assertEquals("C", order.getString("reciever_address"));

        // Pushing this status value on the order's realtime path makes the screen finish and start
        // DoOrdersActivity.
        RealtimeServer.set("/ps/knight_orders/1001/status", "8");
        await(activity::isFinishing);
        assertEquals(DoOrdersActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void payingBeforeTheOrderArrivesDoesNothing() throws Exception {
        BackendServer.stop();
        // With the backend stopped the order never loads, so open waits on nothing and the pay tap
        // finds no order.
        ComfirmGoodsActivity activity = open(ComfirmGoodsActivity.class, "1001", a -> true);
        click(activity.mSubordPayonline);
        assertEquals("", dialogText());
    }

    @Test
    public void aWeightThatThePriceCannotChargeKeepsTheSubtotal() throws Exception {
        ComfirmGoodsActivity activity = open(ComfirmGoodsActivity.class, blankBasicWeight(), a -> a.orderInfo != null);
        edit(activity.mSubordWeightll, "8");
        // The subtotal keeps its two-decimal text, so no recomputation replaced it.
        assertEquals("总计金额： 12.00元", shown(activity.mSubordSubtotal));
    }
}
