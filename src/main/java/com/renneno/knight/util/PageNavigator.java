/*
 * Keeps a static registry of live screens and builds the intents that move between them.
 * BaseActivity instances add themselves with registerActivity and leave with unregisterActivity,
 * while getActivity, isActivityAlive and finishAll read that registry. An instance made by
 * withActivity wraps the current screen, and each openX starts its target from it, putting the
 * extras under the keys that target reads. Two of them start their screen for a result.
 */
package com.renneno.knight.util;

import android.app.Activity;
import android.content.Intent;

import com.renneno.knight.activity.AnnouncementActivity;
import com.renneno.knight.activity.AnnouncementDetailActivity;
import com.renneno.knight.activity.CityLineActivity;
import com.renneno.knight.activity.ComfirmGoodsActivity;
import com.renneno.knight.activity.CreatOrderActivity;
import com.renneno.knight.activity.DoOrdersActivity;
import com.renneno.knight.activity.FeedBackActivity;
import com.renneno.knight.activity.FillinCityOrdActivity;
import com.renneno.knight.activity.GotoOrdersActivity;
import com.renneno.knight.activity.HistoryOrderDetActivity;
import com.renneno.knight.activity.LoginActivity;
import com.renneno.knight.activity.MainActivity;
import com.renneno.knight.activity.MyBillActivity;
import com.renneno.knight.activity.MyOrderActivity;
import com.renneno.knight.activity.NaviShowActivity;
import com.renneno.knight.activity.NearDriverActivity;
import com.renneno.knight.activity.NearOrderActivity;
import com.renneno.knight.activity.OrderDetailActivity;
import com.renneno.knight.activity.PriceListActivity;
import com.renneno.knight.activity.ReOrDrawalsActivity;
import com.renneno.knight.activity.ReceivedHandleOrderActivity;
import com.renneno.knight.activity.RechargeActivity;
import com.renneno.knight.activity.RechargeDetActivity;
import com.renneno.knight.activity.RegisterActivity;
import com.renneno.knight.activity.SettingActivity;
import com.renneno.knight.activity.SubmitOrderActivity;
import com.renneno.knight.activity.UndoneOrderActivity;
import com.renneno.knight.activity.UpPhotoActivity;
import com.renneno.knight.geomap.SearchLocationActivity;
import com.renneno.knight.presenter.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens that are alive (each registers itself on create and leaves on destroy), and the way
 * from one screen to the next: each openX starts its screen with the extras that screen reads.
 */
public final class PageNavigator {
    /**
     * Ordered by first registration, and it holds each screen strongly until the screen is
     * unregistered or finishAll clears the map.
     */
    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();
    /**
     * The screen that every open call starts from.
     */
    private final Activity activity;

    private PageNavigator(Activity activity) {
        this.activity = activity;
    }

    public static PageNavigator withActivity(Activity activity) {
        // A new wrapper on each call, keeping no state besides the activity.
        return new PageNavigator(activity);
    }

    public static void registerActivity(BaseActivity activity, Class<? extends BaseActivity> cls) {
        // Registering the same screen twice keeps its first position and replaces its class.
        activities.put(activity, cls);
    }

    public static void unregisterActivity(BaseActivity activity) {
        // Removing a screen that is not registered does nothing.
        activities.remove(activity);
    }

    public static boolean isActivityAlive(Class<? extends Activity> cls) {
        // True only for a matching screen that is not finishing.
        return getActivity(cls) != null;
    }

    /**
     * The newest living screen of that class, or null.
     */
    public static <T extends Activity> T getActivity(Class<T> cls) {
        T found = null;
        for (Map.Entry<Activity, Class<?>> entry : activities.entrySet()) {
            // The class must match exactly, so subclasses are not found. The loop does not stop
            // early, so the last, newest match wins.
            if (entry.getValue() == cls && !entry.getKey().isFinishing()) {
                found = cls.cast(entry.getKey());
            }
        }
        return found;
    }

    public static void finishAll() {
        // Copied and cleared before finishing, so any later unregister calls from the screens find
        // nothing and cannot disturb the loop.
        List<Activity> alive = new ArrayList<>(activities.keySet());
        activities.clear();
        for (Activity each : alive) {
            each.finish();
        }
    }

    private void open(Class<? extends Activity> cls) {
        // No extras and no flags, so the new screen joins the current task.
        activity.startActivity(new Intent(activity, cls));
    }

    private void openOrderPage(Class<? extends Activity> cls, String orderId) {
        // The order screens all read the id under order_id.
        activity.startActivity(new Intent(activity, cls).putExtra("order_id", orderId));
    }

    public void openLogin() {
        open(LoginActivity.class);
    }

    /**
     * The home screen reads none of the five values.
     */
    public void openMain(String first, String second, String third, String fourth, String fifth) {
        open(MainActivity.class);
    }

    public void openAnnouncement() {
        open(AnnouncementActivity.class);
    }

    /**
     * announcement: the announcement's JSON.
     */
    public void openAnnouncementDetail(String announcement) {
        activity.startActivity(new Intent(activity, AnnouncementDetailActivity.class)
                .putExtra("announcement", announcement));
    }

    public void openCityLine(int type) {
        // type goes under "type" as an int.
        activity.startActivity(new Intent(activity, CityLineActivity.class).putExtra("type", type));
    }

    public void openCreatOrder() {
        open(CreatOrderActivity.class);
    }

    public void openFeedBack() {
        open(FeedBackActivity.class);
    }

    /**
     * linemess: the route line's JSON.
     */
    public void openFillinCityOrder(String linemess, Integer type) {
        // type is unboxed, so a null type throws NullPointerException before the screen starts.
        activity.startActivity(new Intent(activity, FillinCityOrdActivity.class)
                .putExtra("linemess", linemess).putExtra("type", type.intValue()));
    }

    public void openComfirmGoods(String orderId) {
        openOrderPage(ComfirmGoodsActivity.class, orderId);
    }

    public void openDoOrders(String orderId) {
        openOrderPage(DoOrdersActivity.class, orderId);
    }

    public void openGotoOrders(String orderId) {
        openOrderPage(GotoOrdersActivity.class, orderId);
    }

    public void openOrderDetail(String orderId) {
        openOrderPage(OrderDetailActivity.class, orderId);
    }

    public void openSubmitOrder(String orderId) {
        openOrderPage(SubmitOrderActivity.class, orderId);
    }

    public void openHistoryOrderDetail(String orders, String knightType) {
        // knightType travels under actiontype, the same key openRecharge uses for its action.
        activity.startActivity(new Intent(activity, HistoryOrderDetActivity.class)
                .putExtra("orders", orders).putExtra("actiontype", knightType));
    }

    public void openMyBill() {
        open(MyBillActivity.class);
    }

    public void openMyOrder() {
        open(MyOrderActivity.class);
    }

    public void openSetting() {
        open(SettingActivity.class);
    }

    public void openNearOrder() {
        open(NearOrderActivity.class);
    }

    public void openUndoneOrder() {
        open(UndoneOrderActivity.class);
    }

    public void openPriceList() {
        open(PriceListActivity.class);
    }

    /**
     * The new-knight entry: registration.
     */
    public void openMyTeamActivity() {
        open(RegisterActivity.class);
    }

    public void openNearbyDrivers(Double lat, Double lng) {
        // Both values are unboxed, so neither may be null; they go under lat and lng.
        activity.startActivity(new Intent(activity, NearDriverActivity.class)
                .putExtra("lat", lat.doubleValue()).putExtra("lng", lng.doubleValue()));
    }

    public void openReOrDrawals(String wechatPay, String alipay, String miniCharge, String withdrawStatus,
                                String withdrawModel) {
        // Each value goes under its own snake_case key, and the two withdraw fields carry a
        // knight_ prefix.
        activity.startActivity(new Intent(activity, ReOrDrawalsActivity.class)
                .putExtra("wechat_pay", wechatPay).putExtra("alipay", alipay).putExtra("mini_charge", miniCharge)
                .putExtra("knight_withdraw_status", withdrawStatus)
                .putExtra("knight_withdraw_model", withdrawModel));
    }

    /**
     * actionType: "recharge" or "withdrawal".
     */
    public void openRecharge(String actionType, String wechatPay, String alipay, String miniCharge) {
        // Uses the same keys as openReOrDrawals for the payment values, plus actiontype.
        activity.startActivity(new Intent(activity, RechargeActivity.class)
                .putExtra("actiontype", actionType).putExtra("wechat_pay", wechatPay).putExtra("alipay", alipay)
                .putExtra("mini_charge", miniCharge));
    }

    /**
     * type: 0 withdrawals, 1 recharges.
     */
    public void openRechargeDetail(int type) {
        // An int extra; any other value is passed on as given.
        activity.startActivity(new Intent(activity, RechargeDetActivity.class).putExtra("type", type));
    }

    /**
     * status: the order's status, which decides what the page offers.
     */
    public void openReceivedHandleOrder(String orderId, String status) {
        // The status goes under handle_order_type.
        activity.startActivity(new Intent(activity, ReceivedHandleOrderActivity.class)
                .putExtra("order_id", orderId).putExtra("handle_order_type", status));
    }

    /**
     * For result: the photos' paths come back as goodphoto1 to goodphoto3.
     */
    public void openUpPhoto(String actionType, String orderId, int requestCode) {
        // The order id goes under orderid here, not under order_id as on the order screens. The
        // result comes back to this screen's onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(activity, UpPhotoActivity.class)
                .putExtra("actiontype", actionType).putExtra("orderid", orderId), requestCode);
    }

    /**
     * For result: the place picked comes back as lat, lon and title.
     */
    public void openSearchLocation(int requestCode) {
        // No extras are sent. The picked place arrives in this screen's onActivityResult with
        // requestCode.
        activity.startActivityForResult(new Intent(activity, SearchLocationActivity.class), requestCode);
    }

    /**
     * Ride navigation from the knight's place to the destination.
     */
    public void openNavi(double fromLat, double fromLng, double toLat, double toLng) {
        // Start and end points go in four double extras, under the m-prefixed keys the navigation
        // screen reads.
        activity.startActivity(new Intent(activity, NaviShowActivity.class)
                .putExtra("mStartPointLat", fromLat).putExtra("mStartPointLng", fromLng)
                .putExtra("mEndPointLat", toLat).putExtra("mEndPointLng", toLng));
    }
}
