/*
 * Drives the order-history, orders-in-hand, bill and recharge screens against the seeded backend,
 * reusing open and toast from AccountScreenSupport and the click, confirm, dialogText and post
 * helpers from OrderFlowSupport. Most tests open a screen, wait until its idle flag is set and its
 * adapter holds the expected rows, then build rows through the adapter's getView to read their
 * text or tap them. Switching tabs is a tap that starts another load, so every switch is followed
 * by a fresh wait. Some tests pass a row view back into getView as the recycled view. This checks
 * that a rebound row keeps none of the tap behaviour of the order it showed before.
 */
package com.renneno.knight.activity;

import static com.renneno.knight.activity.OrderFlowSupport.click;
import static com.renneno.knight.activity.OrderFlowSupport.confirm;
import static com.renneno.knight.activity.OrderFlowSupport.dialogText;
import static com.renneno.knight.activity.OrderFlowSupport.post;
import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderAndBillScreensTest extends AccountScreenSupport {

    /**
     * Reads a TextView's text inside an adapter row; the id must name a TextView or the cast
     * throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrderListsEachTabAndAFinishedOrderOpensItsDetail() throws Exception {
        MyOrderActivity screen = open(MyOrderActivity.class, new Intent());
        // Both conditions are needed: the count alone may be read while a load is still running,
        // and idle alone does not show which rows arrived.
        await(() -> screen.idle && screen.orderAdapter.getCount() == 1);
        View row = screen.orderAdapter.getView(0, null, screen.myordList);
        assertEquals("帮我送1004", text(row, R.id.myord_order_title));
        click(row.findViewById(R.id.ll1));
        // click has already idled the main looper, so the detail screen's intent is queued by now
        // and no await is needed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HistoryOrderDetActivity.class.getName(), next.getComponent().getClassName());
        HistoryOrderDetActivity detail = open(HistoryOrderDetActivity.class, next);
        await(() -> "1004".equals(detail.orddetId.getText().toString()));
        assertEquals("帮我送", detail.orddetModel.getText().toString());
        assertTrue(detail.historyorddet_ll.getChildCount() > 0);

        // The myxdorder tab lists cancelled orders, here just order 1005.
        click(screen.myxdorder);
        await(() -> screen.idle && screen.orderAdapter.getCount() == 1);
        View cancelled = screen.orderAdapter.getView(0, null, screen.myordList);
        assertEquals("订单号：1005", text(cancelled, R.id.myord_order_ordersn));
        click(cancelled.findViewById(R.id.ll2));
        // A cancelled order's second area opens a dialog holding its cancel reason.
        assertEquals("客户联系不上", dialogText());
        confirm();
        click(screen.myjdorder);
        await(() -> screen.idle && screen.orderAdapter.getCount() == 1);
        // A rejected order's row, even on a reused view, tells no cancel reason.
        View rejected = screen.orderAdapter.getView(0, cancelled, screen.myordList);
        assertEquals("订单号：1006", text(rejected, R.id.myord_order_ordersn));
        click(rejected.findViewById(R.id.ll2));
        // dialogText returns "" when no dialog is showing, so this proves the tap opened nothing.
        assertEquals("", dialogText());
    }

    @Test
    public void historyDetailOfAnOrderTheServerDoesNotKnowShowsNoRows() throws Exception {
        HistoryOrderDetActivity detail = open(HistoryOrderDetActivity.class,
                new Intent().putExtra("orders", "{\"order_id\":\"9999\"}").putExtra("actiontype", "1"));
        // The screen shows a dialog while it loads; once that dialog is no longer showing, the
        // server's answer for the unknown order 9999 has been handled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", detail.orddetId.getText().toString());
        assertEquals(0, detail.historyorddet_ll.getChildCount());
    }

    @Test
    public void myOrderWithoutAnAnswerSaysTheNetworkFailed() throws Exception {
        System.setProperty("knight.host", "127.0.0.2");
        try {
            MyOrderActivity screen = open(MyOrderActivity.class, new Intent());
            await(() -> screen.idle);
            assertEquals(screen.getString(R.string.internet_error), toast());
            assertEquals(0, screen.orderAdapter.getCount());
        } finally {
            System.setProperty("knight.host", "127.0.0.1");
        }
    }

    @Test
    public void myOrderTabsWorkAgainOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the connected network info so the test can restore it after simulating no network.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        MyOrderActivity screen = open(MyOrderActivity.class, new Intent());
        // With no active network the screen reports it at once in a toast.
        assertEquals(screen.getString(R.string.application_no_network_current), toast());

        shadowOf(network).setActiveNetworkInfo(connected);
        click(screen.myxdorder);
        await(() -> screen.idle && screen.orderAdapter.getCount() == 1);
        // Switching to the cancelled tab sets orderType to "mycanceledorders", showing the tab tap
        // loaded again once the network was back.
        assertEquals("mycanceledorders", screen.orderType);
    }

    @Test
    public void undoneOrderListsTheOrdersInHandAndOpensTheirStep() throws Exception {
        UndoneOrderActivity screen = open(UndoneOrderActivity.class, new Intent());
        // Knight 1 has two orders in hand, 1002 first and then 1003.
        await(() -> screen.orderAdapter.getCount() == 2);
        assertEquals("1002", screen.orderAdapter.getItem(0).getId());
        assertEquals("1003", screen.orderAdapter.getItem(1).getId());
        click(screen.orderAdapter.getView(0, null, screen.undoneorderList));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GotoOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("order_id"));

        // once the goods are bought, the order goes on with the delivery
        post("/knightv1/KnightConfirmGoodBuy", "knight_id=1&order_id=1002");
        UndoneOrderActivity again = open(UndoneOrderActivity.class, new Intent());
        await(() -> again.orderAdapter.getCount() == 2);
        click(again.orderAdapter.getView(0, null, again.undoneorderList));
        assertEquals(DoOrdersActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void undoneOrderWithNoOrderInHandSaysSoAndCloses() throws Exception {
        // Knight 2 has no order in hand, so the screen shows its toast and finishes itself.
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "2");
        UndoneOrderActivity screen = open(UndoneOrderActivity.class, new Intent());
        await(screen::isFinishing);
        assertEquals("没有正在进行中的订单", toast());
    }

    @Test
    public void myBillListsCommissionsThenRecharges() throws Exception {
        MyBillActivity screen = open(MyBillActivity.class, new Intent());
        // The first tab holds a single commission record of 9 with a balance of 300.00.
        await(() -> screen.idle && screen.billAdapter.getCount() == 1);
        View row = screen.billAdapter.getView(0, null, screen.mybillList);
        assertEquals("9元", text(row, R.id.tv_bill_price));
        assertEquals("余额：300.00元", text(row, R.id.tv_bill_balance));
        // mybillSr switches to recharges, which hold a single record of 100.
        click(screen.mybillSr);
        await(() -> screen.idle && screen.billAdapter.getCount() == 1);
        assertEquals("100元", text(screen.billAdapter.getView(0, null, screen.mybillList), R.id.tv_bill_price));
    }

    @Test
    public void rechargeDetailsListTheRechargeTabsOwnRecordsPageByPage() throws Exception {
        // Ten recharges of 1 each are added first, so the recharge tab's first page is full and a
        // second page can be fetched.
        for (int i = 0; i < 10; i++) {
            post("/customersv3/driver_charge", "knight_id=1&pay_style=2&total_fee=1");
        }
        RechargeDetActivity screen = open(RechargeDetActivity.class, new Intent());
        // hasMore is false once a load has finished and found no further page; the first tab has
        // only two records.
        await(() -> !screen.hasMore);
        assertEquals(2, screen.adapter.getCount());
        View rejected = screen.adapter.getView(0, null, screen.rechargedetListview);
        assertEquals("-80元", text(rejected, R.id.tv_bill_price));
        // The approved withdrawal, bound on the rejected one's reused row, opens no reason
        click(screen.adapter.getView(1, rejected, screen.rechargedetListview));
        assertEquals("", dialogText());

        // The recharge tab restarts at page 0 and holds the ten new records, newest first, each
        // shown as "+1.00元".
        click(screen.rechargedetRecharge);
        await(() -> !screen.hasMore && screen.adapter.getCount() == 10);
        assertEquals("+1.00元", text(screen.adapter.getView(0, null, screen.rechargedetListview), R.id.tv_bill_price));
        // Reports a scroll with 8 as the first visible row, 2 visible and 10 in total, so 8 + 2 =
        // 10 puts the last loaded row in view and triggers the next page.
        screen.rechargedetRefresh.onScroll(screen.rechargedetListview, 8, 2, 10);
        await(() -> screen.pageNumber == 1);
        // Page 1 adds the one older seeded recharge of 100, making 10 + 1 = 11 rows with it at
        // index 10.
        assertEquals(11, screen.adapter.getCount());
        assertEquals("+100元", text(screen.adapter.getView(10, null, screen.rechargedetListview), R.id.tv_bill_price));
    }
}
