/*
 * Checks that OrderDetailActivity shows order 1001's fields and that leaving the screen returns
 * the knight to MainActivity with its current order cleared and its status reset, as seen in
 * RealtimeServer.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;

import com.renneno.knight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends OrderFlowSupport {

    @Test
    public void theDetailShowsTheOrderAndItsEndFreesTheKnightForTheHomeScreen() throws Exception {
        // Ready once orderInfo is set, which happens only after the order has been fetched.
        OrderDetailActivity activity = open(OrderDetailActivity.class, "1001", a -> a.orderInfo != null);
        assertEquals("订单编号：\u00a01001", activity.mSubordOrderid.getText().toString());
        assertEquals("收货地址：\u00a0解放路8号", activity.mSubordRecievaddress.getText().toString());
        assertEquals("起步价格：\u00a08元", activity.mSubordStartprice.getText().toString());
        assertEquals("总计金额：\u00a012元", activity.mSubordSubtotal.getText().toString());

        // Gives the knight a current order so the clearing below can be observed.
        RealtimeServer.set("/ps/knights/1/current_order_id", "1001");
        activity.findViewById(R.id.tv_back).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The clearing happens after the next activity is started, so it is awaited and not
        // asserted at once.
        await(() -> "".equals(RealtimeServer.get("/ps/knights/1/current_order_id")));
        assertEquals("0", ((Map<?, ?>) RealtimeServer.get("/ps/knights/1")).get("status"));
    }
}
