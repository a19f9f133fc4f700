/*
 * Robolectric tests that drive GotoOrdersActivity, the screen for an order the knight is working
 * on, against the backend and realtime servers. Each test opens the screen through the inherited
 * open helper and then acts on it: clicking views, feeding GPS fixes or writing realtime paths. It
 * then checks the intent started next, the toasts and dialogs, and the order's status on the
 * backend. The tests share the seeded orders 1001, 1002 and 1006 and knight 1. A test that reads
 * realtime paths sets them first.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.renneno.knight.geomap.NaviActivity;
import com.renneno.knight.R;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;
import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class GotoOrdersActivityTest extends OrderFlowSupport {

    /**
     * Returns the screen only once its order field is set, so a test can read order data and use
     * buttons that need the order.
     */
    private static GotoOrdersActivity open(String orderId) throws Exception {
        return open(GotoOrdersActivity.class, orderId, a -> a.order != null);
    }

    @Test
    public void firstFixPlansTheRouteToTheBuyPointAndNavigationStartsThere() throws Exception {
        GotoOrdersActivity activity = open("1002");
        // Order 1002 is a buy order, so the top label shows the buying state and the distance line
        // reads 2.1km before any fix arrives.
        assertEquals("购买中", activity.gotoToptv.getText().toString());
        assertEquals("订单距离: 2.1km", shown(activity.gotoOrderdis));

        Context app = RuntimeEnvironment.getApplication();
        // Grants fine location, enables GPS and starts the application's location client before
        // the fix is simulated. These are the steps LocationFix.at bundles.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MyApplication.getInstance().startloc(1000L);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2500);
        fix.setLongitude(120.1500);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // The camera settles on the middle of the route from the fix to the buy point: (30.2500 +
        // 30.2660) / 2 = 30.2580 and (120.1500 + 120.1620) / 2 = 120.1560, each within 0.0005.
        await(() -> activity.mEndPoint != null);
        await(() -> Math.abs(activity.aMap.getCameraPosition().target.latitude - 30.2580) < 0.0005);
        // the camera spans the ride route from the fix to the buy point
        LatLng center = activity.aMap.getCameraPosition().target;
        assertEquals(120.1560, center.longitude, 0.0005);

        click(activity.findViewById(R.id.goto_start));
        // The navigation intent carries the fix as its start and the buy point (30.2660, 120.1620)
        // as its end.
        Intent navi = nextStarted(activity);
        assertEquals(NaviShowActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(30.2500, navi.getDoubleExtra("mStartPointLat", 0), 1e-9);
        assertEquals(30.2660, navi.getDoubleExtra("mEndPointLat", 0), 1e-9);
        assertEquals(120.1620, navi.getDoubleExtra("mEndPointLng", 0), 1e-9);

        // the navigation screen guides along a ride route between the two
        List<String> guidance = new ArrayList<>();
        // The listener is added before the navigation screen is built, so the first spoken text is
        // collected.
        AMapNavi.getInstance(app).addAMapNaviListener(new NaviActivity() {
            @Override
            public void onGetNavigationText(int type, String text) {
                guidance.add(text);
            }
        });
        ActivityController<NaviShowActivity> naviShow = Robolectric.buildActivity(NaviShowActivity.class, navi).setup();
        await(() -> !guidance.isEmpty());
        // The expected first text holds the straight-line distance from start to end, rounded to
        // whole metres.
        long metres = Math.round(AMapUtils.calculateLineDistance(new LatLng(30.2500, 120.1500), new LatLng(30.2660, 120.1620)));
        assertEquals("开始导航，全程" + metres + "米", guidance.get(0));
        naviShow.pause().stop().destroy();
    }

    @Test
    public void arrivingAtThePickupOpensTheGoodsScreen() throws Exception {
        // Order 1001 is accepted by knight 1 on the backend first, which makes the main button
        // read 我已取件.
        post("/knightv1/KnightAcceptOrder", "knight_id=1&order_id=1001");
        GotoOrdersActivity activity = open("1001");
        assertEquals("我已取件", activity.gotoOk.getText().toString());

        click(activity.gotoOk);
        // Confirming the dialog finishes the screen, opens SubmitOrderActivity and moves the
        // backend status to "6".
        confirm();
        await(activity::isFinishing);
        assertEquals(SubmitOrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("6", status("1001"));
    }

    @Test
    public void aRaisedPriceMustBePaidOnlineBeforeTheBuyIsConfirmed() throws Exception {
        GotoOrdersActivity activity = open("1002");
        // The price is raised to 45 through the dialog. The difference of 15 means the old price
        // was 30. replaceAll strips a trailing ".0" or ".00", so "15.00" compares as "15". The
        // change button is then hidden.
        click(activity.gotoXiugaidj);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.goto_positive_edit)).setText("45");
        click(dialog.findViewById(R.id.goto_dialog_positive));
        await(() -> "物品价格: 45元".equals(shown(activity.gotoEnd)));
        assertEquals("15", activity.order.getPrice_difference().replaceAll("\\.0+$", ""));
        assertEquals(View.GONE, activity.gotoXiugaidj.getVisibility());

        // While the difference is unpaid, confirming only toasts, and the backend status stays
        // "2".
        click(activity.gotoOk);
        assertEquals("用户还未支付差价!", ShadowToast.getTextOfLatestToast());
        assertEquals("2", status("1002"));

        // Writing "1" to price_difference_status sets priceDifferencePaid on the screen. Only then
        // does confirming finish the screen, open DoOrdersActivity and set status "7".
        RealtimeServer.set("/ps/knight_orders/1002/price_difference_status", "1");
        await(() -> activity.priceDifferencePaid);
        click(activity.gotoOk);
        confirm();
        await(activity::isFinishing);
        assertEquals(DoOrdersActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("7", status("1002"));
    }

    @Test
    public void callingTheCustomerDialsTheBuyersPhone() throws Exception {
        GotoOrdersActivity activity = open("1002");
        click(activity.gotoCusphone);
        confirm();
        // After confirming, the dial intent targets the order's buyer phone as a tel: URI.
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.order.getBuy_phone(), dial.getDataString());
    }

    @Test
    public void theKnightMayCancelWhenHisAccountAllowsIt() throws Exception {
        // Cancel permission is read from the saved "json" preference at click time. With
        // knight_cancel_order "0" the cancel is refused by a toast. Rewriting it to "1" on the
        // same open screen lets the next cancel finish the screen and set status "3".
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "json", "{\"knight_cancel_order\":\"0\"}");
        GotoOrdersActivity activity = open("1002");
        click(activity.gotoCancel);
        confirm();
        assertEquals("配送员不许取消订单", ShadowToast.getTextOfLatestToast());

        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "json", "{\"knight_cancel_order\":\"1\"}");
        click(activity.gotoCancel);
        confirm();
        await(activity::isFinishing);
        assertEquals("3", status("1002"));
    }

    @Test
    public void aCancelPushedByTheDispatcherEndsTheScreen() throws Exception {
        GotoOrdersActivity activity = open("1002");
        // Pointing current_order_id at 1002 lets the test see it cleared to an empty string once
        // the pushed status "4" has been confirmed.
        RealtimeServer.set("/ps/knights/1/current_order_id", "1002");
        RealtimeServer.set("/ps/knight_orders/1002/status", "4");
        await(() -> dialogText().contains("的客户订单已取消"));
        confirm();
        assertTrue(activity.isFinishing());
        await(() -> "".equals(RealtimeServer.get("/ps/knights/1/current_order_id")));
    }

    @Test
    public void aCancelByTheAdministratorFreesTheKnightBeforeAnyFix() throws Exception {
        // Knight status starts at "1" and no fix is given. Status "5" on the order brings the
        // 管理员取消 dialog, and confirming returns the knight's status to "0".
        RealtimeServer.set("/ps/knights/1/status", "1");
        GotoOrdersActivity activity = open("1002");
        RealtimeServer.set("/ps/knight_orders/1002/status", "5");
        await(() -> dialogText().contains("管理员取消"));
        confirm();
        assertTrue(activity.isFinishing());
        await(() -> "0".equals(RealtimeServer.get("/ps/knights/1/status")));
    }

    @Test
    public void aFixForAnOrderWithoutItsPickupPointLeavesNavigationRefused() throws Exception {
        GotoOrdersActivity activity = open("1006");
        LocationFix.at(30.2500, 120.1500);
        // Waiting for the fix makes sure the refusal comes from order 1006's missing pickup point,
        // not from a missing location.
        await(() -> activity.location != null);
        click(activity.findViewById(R.id.goto_start));
        assertEquals("发货地址有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedScreenHearsNoMoreFixes() throws Exception {
        // The controller is built directly rather than through open, so the test holds it and can
        // destroy the screen.
        ActivityController<GotoOrdersActivity> controller = Robolectric.buildActivity(GotoOrdersActivity.class,
                new Intent().putExtra("order_id", "1002")).setup();
        await(() -> controller.get().order != null);
        controller.pause().stop().destroy();
        LocationFix.at(30.2500, 120.1500);
        // Idling the main looper runs any delivery the fix queued, so a null location shows the
        // destroyed screen no longer listens.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().location);
    }

    @Test
    public void confirmingBeforeTheOrderArrivesDoesNothing() throws Exception {
        // With the backend stopped the order never loads. The predicate a -> true returns the
        // screen at once, and confirming with no order opens no dialog, so dialogText() reads "".
        BackendServer.stop();
        GotoOrdersActivity activity = open(GotoOrdersActivity.class, "1002", a -> true);
        click(activity.gotoOk);
        assertEquals("", dialogText());
    }
}
