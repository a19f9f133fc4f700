/*
 * Creates orders on CreatOrderActivity and checks the charge it shows against BackendServer's
 * price table, then reads each submitted order back. A test opens the screen, waits for the prices
 * to load, and picks an order kind in the type popup. It then types fields and answers the
 * place-search screen for each address. submit taps done and the confirm dialog, then waits for
 * GotoOrdersActivity to start with the new order id. Setup saves knight id 1 and an allowed weight
 * of 20 as preferences, and points knight.host at the local machine until teardown restores it.
 */
package com.renneno.knight.activity;

import static com.renneno.knight.activity.OrderFlowSupport.post;
import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

/**
 * Orders created on the create-order screen against the backend stand-in's price table: send
 * queued (8 + weight + distance), buy queued (10 + goods + weight + distance) and queue queued (15
 * for 30 minutes, 3 for each started 10 beyond).
 */
@RunWith(RobolectricTestRunner.class)
public class CreatOrderActivityTest {
    /**
     * Captured before setUp changes the property, so tearDown can restore it, or clear it if it
     * was unset.
     */
    private final String host = System.getProperty("knight.host");

    @Before
    public void setUp() {
        System.setProperty("knight.host", "127.0.0.1");
        BackendServer.start();
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "1");
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "json", "{\"allow_weight\":\"20\"}");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        if (host == null) {
            System.clearProperty("knight.host");
        } else {
            System.setProperty("knight.host", host);
        }
    }

    /** The order as the backend stand-in holds it. */
    static JSONObject storedOrder(String id) throws Exception {
        return post("/clientv1/ClientGetOrderById", "order_id=" + id).getJSONObject("order");
    }

    /** A tap, after what earlier taps posted has run (ButterKnife lets one tap through per frame). */
    static void tap(View view) {
        // Running the queued tasks first lets the previous click's posted re-enable run, so this
        // click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the price table page with its prices loaded and picks a kind in the type popup. */
    private static CreatOrderActivity open(int typeRow) throws InterruptedException {
        CreatOrderActivity activity = Robolectric.buildActivity(CreatOrderActivity.class).setup().get();
        // The charge reads 6.0元 once prices have loaded, so waiting for it puts the table in place
        // before any field is typed.
        await(() -> "6.0元".equals(text(activity, R.id.tv_charge)));
        choose(activity, typeRow);
        return activity;
    }

    private static void choose(Activity activity, int typeRow) {
        tap(activity.findViewById(R.id.creord_typell));
        // The popup is a private field of the screen with no view id, so it is read by reflection.
        PopupWindow popup = ReflectionHelpers.getField(activity, "typePopup");
        tap(popup.getContentView().findViewById(typeRow));
    }

    private static void typeQueueOrder(Activity activity) {
        type(activity, R.id.et_dpd_customer_phone, "13900000001");
        type(activity, R.id.et_dpd_content, "挂号");
        type(activity, R.id.et_dpd_time, "45");
    }

    /** Taps a location label and answers the search screen with a place. */
    private static void pick(Activity activity, int id, double lat, double lon, String title) {
        tap(activity.findViewById(id));
        Intent search = shadowOf(activity).getNextStartedActivity();
        // Answers the search intent as a user's pick would, with the lat, lon and title extras.
        // Idling afterwards runs whatever handling the result posted.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("lat", lat).putExtra("lon", lon).putExtra("title", title));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the order page that a submit opens; returns the new order's id. */
    static String awaitOrderPage() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals. Each poll also removes an intent from the queue.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GotoOrdersActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra("order_id");
    }

    private static String submit(Activity activity) throws InterruptedException {
        tap(activity.findViewById(R.id.creord_wancheng));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        return awaitOrderPage();
    }

    @Test
    public void buyOrderWithPickedAddressesReachesTheStandInWithItsPrice() throws Exception {
        CreatOrderActivity activity = open(R.id.goumaipaidui_rl);
        type(activity, R.id.et_bwm_receiver_phone, "13900000001");
        type(activity, R.id.et_bwm_good_weight, "8");
        type(activity, R.id.et_bwm_good_price, "50");
        // 10 base, plus 50 for the goods, plus 3 for the weight: 63.
        assertEquals("63.0元", text(activity, R.id.tv_charge));
        pick(activity, R.id.tv_bwm_buy_location, 30.2906, 120.2127, "杭州东站");
        pick(activity, R.id.tv_bwm_receiver_location, 30.2295, 120.2127, "钱江新城");
        // the route's 6.8 km adds 4 started kilometres beyond 3 at 2 each
        assertEquals("6.8公里", text(activity, R.id.tv_bwm_distance));
        assertEquals("71.0元", text(activity, R.id.tv_charge));

        String id = submit(activity);
        JSONObject order = storedOrder(id);
        assertEquals("71.0", order.getString("knight_charge"));
        // The distance part of the 71 is stored on its own: 3.8 km beyond 3, rounded up to 4
        // kilometres at 2 each.
        assertEquals("8.0", order.getString("distance_charge"));
        assertEquals("杭州东站", order.getString("buy_address"));
        assertEquals("钱江新城", order.getString("reciever_address"));
        assertEquals("6.8", order.getString("distance"));
        assertEquals("2", order.getString("knight_type"));
        assertEquals("0", order.getString("is_share_order"));
        assertEquals(id, JSON.parseObject(AppHelper.getPreference(activity, id)).getString("id"));
    }

    @Test
    public void sendOrderIsPricedWithItsOwnTableAndNeedsARouteDistance() throws Exception {
        CreatOrderActivity activity = open(R.id.peisongpaidui_rl);
        type(activity, R.id.et_send_phone, "13900000001");
        type(activity, R.id.et_receiver_phone, "13900000002");
        type(activity, R.id.et_good_weight, "6");
        // A send order starts at 8 and the 6 kg adds 1: 9.0 before any distance.
        assertEquals("9.0元", text(activity, R.id.tv_charge));
        pick(activity, R.id.tv_sender_location, 30.2906, 120.2127, "杭州东站");
        // Both ends at one place give no route distance, so the submit is refused with the toast
        // below.
        pick(activity, R.id.tv_receiver_location, 30.2906, 120.2127, "杭州东站");
        tap(activity.findViewById(R.id.creord_wancheng));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertEquals("距离计算有误,请重新选择起始位置", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.tv_receiver_location, 30.2295, 120.2127, "钱江新城");
        // The 6.8 km route adds the same 8 as in the buy order: 9 + 8 = 17.
        assertEquals("17.0元", text(activity, R.id.tv_charge));
        JSONObject order = storedOrder(submit(activity));
        assertEquals("17.0", order.getString("knight_charge"));
        assertEquals("钱江新城", order.getString("reciever_address"));
        assertEquals("1", order.getString("knight_type"));
    }

    @Test
    public void queueOrderIsPricedByWaitingTimeAndNeedsItsAddress() throws Exception {
        CreatOrderActivity activity = open(R.id.paidaipaidui_rl);
        typeQueueOrder(activity);
        // 45 minutes is 15 beyond the 30 included, so two started blocks of 10 at 3 each: 15 + 6 =
        // 21.
        assertEquals("21.0元", text(activity, R.id.tv_charge));
        tap(activity.findViewById(R.id.creord_wancheng));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertEquals("请选择排队地址", ShadowToast.getTextOfLatestToast());

        // a send address picked under another kind is no queue address
        choose(activity, R.id.peisongpaidui_rl);
        pick(activity, R.id.tv_sender_location, 30.2906, 120.2127, "杭州东站");
        choose(activity, R.id.paidaipaidui_rl);
        typeQueueOrder(activity);
        // Clearing the toast record means the next assertion can only see a toast raised by this
        // submit.
        ShadowToast.reset();
        tap(activity.findViewById(R.id.creord_wancheng));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertEquals("请选择排队地址", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.tv_dpd_location, 30.2741, 120.1551, "省人民医院");
        JSONObject order = storedOrder(submit(activity));
        assertEquals("省人民医院", order.getString("list_address"));
        // The waiting time is stored in seconds: 45 × 60 = 2700.
        assertEquals("2700", order.getString("list_time"));
        assertEquals("21.00", order.getString("subtotal"));
        assertEquals("3", order.getString("knight_type"));
        // Idling first lets anything the submit posted run, so the null check also covers screens
        // started late.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
