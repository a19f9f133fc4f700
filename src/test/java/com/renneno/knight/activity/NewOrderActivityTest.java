/*
 * Drives NewOrderActivity, the alert that offers a waiting order to knight 1, against
 * BackendServer and RealtimeServer. Setup starts both servers, marks the knight online and logs it
 * in. Each test then builds the alert from an intent holding an ORDER JSON string, taps accept or
 * refuse, and waits on RealtimeServer paths or the next started activity. Tests share the running
 * servers, so each one alerts on its own order id: 1001 for accepting, 2001 and 2002 for refusing.
 */
package com.renneno.knight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telteria.client.core.RealtimeStandIns.await;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * The new-order alert for seeded waiting orders, dispatched to knight 1.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderActivityTest {
    /**
     * Order JSON template whose one %1$s argument fills both id and order_id, so
     * String.format(ORDER, "1001") yields an order with id and order_id "1001", knight_type "1"
     * and status "1". It holds exactly one closing brace, which the weight test relies on when it
     * splices in extra fields.
     */
    private static final String ORDER = "{\"id\":\"%1$s\",\"order_id\":\"%1$s\",\"knight_type\":\"1\",\"status\":\"1\","
            + "\"is_share_order\":\"0\",\"good_weight\":\"1\",\"sender_address\":\"人民路1号\",\"reciever_address\":\"解放路8号\"}";
    private Application app;

    /**
     * Runs before each test; the servers are started every time, and the knight is given id 1 and
     * set to "0" under is_offline before any alert opens.
     */
    @Before
    public void dispatched() {
        BackendServer.start();
        RealtimeServer.start();
        RealtimeServer.set("/ps/knights/1/is_offline", "0");
        app = RuntimeEnvironment.getApplication();
        AppHelper.savePreference(app, "knight_id", "1");
        // Clears AppHelper's flags on the shared singleton so state left by an earlier test does
        // not carry into this one.
        AppHelper.getInstance().flags = 0;
    }

    /**
     * setup() carries the activity through create, start and resume, so the returned alert has
     * already read the "order" extra and bound its views.
     */
    private NewOrderActivity alert(String orderId) {
        Intent intent = new Intent(app, NewOrderActivity.class).putExtra("order", String.format(ORDER, orderId));
        return Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
    }

    @Test
    public void alertShowsTheOrderAndAcceptingOpensItsScreen() throws Exception {
        NewOrderActivity alert = alert("1001");
        assertEquals("帮我送", alert.neworderType.getText().toString());
        // Opening the alert records the order id in lastorder_ids, each id followed by a comma, so
        // one alert for 1001 leaves "1001,".
        assertEquals("1001,", AppHelper.getPreference(app, "lastorder_ids"));

        alert.findViewById(R.id.neworder_accept).performClick();

        // A lambda cannot assign a local variable, so a one-element array carries the started
        // intent out of the await condition.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GotoOrdersActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1001", next[0].getStringExtra("order_id"));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void refusingClosesTheAlertAndRestsTheKnight() throws Exception {
        // Clears order 2001's realtime node first so that the reject_knight_id awaited below can
        // only come from this alert.
        RealtimeServer.set("/ps/knight_orders/2001", null);
        // Another waiting order, so that 1001 stays waiting for the test above.
        NewOrderActivity alert = alert("2001");
        // On opening, the alert marks this knight among the order's rejecters and back on duty.
        await(() -> "1".equals(RealtimeServer.get("/ps/knight_orders/2001/reject_knight_id")));

        // Refusing takes two taps: the refuse button opens a confirm dialog, and only its confirm
        // button acts.
        alert.findViewById(R.id.neworder_reload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();

        await(alert::isFinishing);
        // After a confirmed refusal the knight's is_offline value moves from "0", set in setup, to
        // "4".
        await(() -> "4".equals(RealtimeServer.get("/ps/knights/1/is_offline")));
    }

    @Test
    public void refusingPassesOverANearbyKnightWhoseWeightIsNoNumberToTheNextOne() throws Exception {
        // Empties knights_online and places exactly two knights near the sender, 5 and 6, so
        // nearbyKnights can only be these two.
        RealtimeServer.set("/ps/knights_online", null);
        RealtimeServer.set("/ps/knights_online/5/l", Arrays.asList(30.2742, 120.1552));
        // Knight 5's allow_weight "20公斤" is the weight the test name calls no number, so the
        // refusal must pass over knight 5.
        RealtimeServer.set("/ps/knights/5", new JSONObject().fluentPut("id", "5").fluentPut("is_share_order", "1")
                .fluentPut("allow_weight", "20公斤"));
        RealtimeServer.set("/ps/knights_online/6/l", Arrays.asList(30.2750, 120.1560));
        RealtimeServer.set("/ps/knights/6", new JSONObject().fluentPut("id", "6").fluentPut("is_share_order", "1")
                .fluentPut("allow_weight", "20斤").fluentPut("real_weight", "2斤"));
        // Inserts sender_lat and sender_lng before the template's only closing brace, giving order
        // 2002 a sender point a few metres from both knights.
        String order = String.format(ORDER, "2002").replace("}", ",\"sender_lat\":\"30.2741\",\"sender_lng\":\"120.1551\"}");
        NewOrderActivity alert = Robolectric.buildActivity(NewOrderActivity.class,
                new Intent(app, NewOrderActivity.class).putExtra("order", order)).setup().get();
        // Refusing before both knights are listed would let the order go elsewhere, so the test
        // waits for the nearby list to reach two.
        await(() -> alert.nearbyKnights.size() == 2);

        alert.findViewById(R.id.neworder_reload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();

        await(alert::isFinishing);
        // Asks the backend which knight now holds 2002; "6" shows knight 5 was skipped and the
        // order passed to the next nearby knight.
        assertEquals("6", OrderFlowSupport.post("/knightv1/ClientGetOrderById", "order_id=2002").getJSONObject("order").getString("knight_id"));
    }
}
