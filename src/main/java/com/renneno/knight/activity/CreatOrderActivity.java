/*
 * Builds the courier's order-creation screen. On start it reads the knight id and allowed weight
 * from preferences, posts a price-table request, and creates three input panels, and the frame
 * container holds one of them at a time. Six order types pair a kind (send, buy, list) with share
 * or queue mode. The type popup records a choice in selectedKnightType, and its dismiss listener
 * copies that into currentKnightType, which drives refreshPriceForType, repricing and submitOrder.
 * Address picks return through onActivityResult; once both send and receive points exist, an AMap
 * ride route search reports the distance that reprices send and buy orders.
 */
package com.renneno.knight.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.entity.Price;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.view.creatorder.BwmView;
import com.renneno.knight.view.creatorder.BwsView;
import com.renneno.knight.view.creatorder.DpdView;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单组件
 */
public class CreatOrderActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.creord_knight_type)
    TextView creordKnightType;
    @BindView(R.id.creord_typell)
    LinearLayout creordTypell;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_charge)
    TextView mTvCharge;//费用
    @BindView(R.id.creord_wancheng)
    TextView creordWancheng;
    /**
     * Built on the first tap of the type row and then reused. The selectKnightType and
     * onPopup click methods call dismiss on it, so they rely on the popup having been opened once.
     */
    private PopupWindow typePopup;

    /**
     * Read from the knight_id preference in initData and sent with both the price request and the
     * order request.
     */
    private String knightId = "";
    /**
     * The allow_weight of the stored UserInfo JSON; submitOrder sends it as real_weight.
     */
    private String allowWeight = "";
    private String houseNumber = "";

    /**
     * parseSharePrices fills sharePriceList and parseQueuePrices fills queuePriceList.
     */
    List<Price> sharePriceList = new ArrayList<>();
    List<Price> queuePriceList = new ArrayList<>();

    /**
     * Prices flagged current for each kind and mode. Null means that type is not offered, which
     * hides its popup row and shows 0元 when the type is chosen. The Queue fields come from
     * parseQueuePrices and the others from parseSharePrices.
     */
    Price senderPrice = null;
    Price buyerPrice = null;
    Price listingPrice = null;
    Price senderQueuePrice = null;
    Price buyerQueuePrice = null;
    Price listingQueuePrice = null;

    /**
     * Weight as a string for AppHelper.calcWeightFee; reset to "0" on every type change.
     */
    String weight = "0";

    private BwsView bwsView;
    private DpdView dpdView;
    private BwmView bwmView;

    /**
     * Route distance in kilometres, as the formatted string from the route callbacks; compared by
     * string equality to decide whether to reprice.
     */
    private String distance = "0";
    /**
     * Taken from the fee label text, including its 元 suffix, when submitOrder runs.
     */
    private String subtotal;
    /**
     * Total fee last computed by calculateBuyPrice or calculateListPrice. weightCharge and
     * distanceCharge hold its parts, and all three are sent with send and buy orders.
     */
    private String knightCharge = "0";
    private String weightCharge = "0";
    private String distanceCharge = "0";
    /**
     * Queue wait in minutes; calculateListPrice and submitOrder both multiply it by 60 to get
     * seconds.
     */
    String waitMinutes = "0";

    /**
     * Added in full to the send and buy fee in calculateBuyPrice.
     */
    String goodsPrice = "0";

    /**
     * Written by both the queue-address pick (10000) and the sender/purchase pick (10001), so it
     * holds whichever came last; fillListOrderParams stops the order when it is empty.
     */
    private String senderAddress = "";
    private String receiverAddress = "";

    /**
     * Coordinates stay 0.0 until a pick returns, and they are sent with orders even when no pick
     * was made.
     */
    private double receiverLat = 0.0;
    private double receiverLng = 0.0;

    private double senderLat = 0.0;
    private double senderLng = 0.0;

    /**
     * Created in initData with this activity as listener, so ride and drive results land in the
     * callbacks below.
     */
    private RouteSearch routeSearch;
    /**
     * Route endpoints. A search starts only once both are non-null, and refreshPriceForType nulls
     * both, so after a type change both addresses must be picked again before the distance is
     * recalculated.
     */
    private LatLonPoint senderLatLng = null;
    private LatLonPoint receiverLatLng = null;

    /**
     * Active type, 1 to 6: odd values are share mode and even values queue mode; 1-2 send, 3-4
     * buy, 5-6 list. It decides the panel shown, the price used and what submitOrder posts.
     */
    String currentKnightType = "1";
    /**
     * The popup's choice; it becomes currentKnightType only when the popup's dismiss listener
     * runs.
     */
    private String selectedKnightType = "1";

    /**
     * Sent as is_share_order "1" or "0". The popup choices set it at once, not on dismiss.
     */
    boolean shareOrder = true;

    @Override
    protected final int getLayoutId() {
        return R.layout.acti_creat_order;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        knightId = AppHelper.getPreference(context, "knight_id");
        allowWeight = JSON.parseObject(AppHelper.getPreference(context, "json"), UserInfo.class).getAllow_weight();
        // Without a network only a toast appears and no price request is posted, so the Price
        // fields keep their null starting values; the panels below are still built.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.network_unavailable));
        } else {
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("appname", "示例");
            params.put("company", AppConfig.defaultCity);
            // The reply goes to CreatOrderPriceTableCallback asynchronously, so the Price fields
            // may still be null while the user starts entering data.
            HttpClient.post("http://api.courier.example/clientv1/ClientGetPrice", params, new CreatOrderPriceTableCallback(this));
        }
        // Each panel gets watcher objects bound to this activity; bwsView is shown first to match
        // the starting type "1".
        bwsView = new BwsView(this, new CreatOrderPriceWatcher(this));
        dpdView = new DpdView(this, new CreatOrderFeeWatcher(this));
        bwmView = new BwmView(this, new CreatOrderAmountWatcher(this), new CreatOrderSurchargeWatcher(this));
        showView(bwsView.getRootView());
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * Resets the form after a type change. It clears all three panels, zeroes weight, distance and
     * subtotal, and drops both route endpoints, then shows the panel for currentKnightType and
     * prices it with the matching Price. Types 1-2 use the send panel, 3-4 the buy panel and 5-6
     * the list panel; a value outside 1-6 leaves the old panel showing and computes no price.
     */
    final void refreshPriceForType() {
        if (bwsView != null) bwsView.clearInputs();
        if (dpdView != null) dpdView.clearInputs();
        if (bwmView != null) bwmView.clearInputs();
        // Weight and distance are zeroed before repricing, so the new fee uses them at zero until
        // fresh input or a route result arrives.
        weight = "0";
        distance = "0";
        subtotal = "0";
        senderLatLng = null;
        receiverLatLng = null;
        switch (currentKnightType) {
            case "1":
                if (bwsView != null) showView(bwsView.getRootView());
                creordWancheng.setEnabled(true);
                calculateBuyPrice(senderPrice);
                break;
            case "2":
                if (bwsView != null) showView(bwsView.getRootView());
                creordWancheng.setEnabled(true);
                calculateBuyPrice(senderQueuePrice);
                break;
            case "3":
                if (bwmView != null) showView(bwmView.getRootView());
                creordWancheng.setEnabled(true);
                calculateBuyPrice(buyerPrice);
                break;
            case "4":
                if (bwmView != null) showView(bwmView.getRootView());
                creordWancheng.setEnabled(true);
                calculateBuyPrice(buyerQueuePrice);
                break;
            case "5":
                if (dpdView != null) showView(dpdView.getView());
                creordWancheng.setEnabled(true);
                calculateListPrice(listingPrice);
                break;
            case "6":
                if (dpdView != null) showView(dpdView.getView());
                creordWancheng.setEnabled(true);
                calculateListPrice(listingQueuePrice);
                break;
        }
    }

    /**
     * Fee for send and buy types: the base price, plus goodsPrice, plus the weight fee and
     * distance fee from AppHelper. For example, base "5", goods "0", a weight fee of 2.0 and a
     * distance fee of 3.0 give knightCharge "10.0" and the label "10.0元". A null price only sets
     * the label to 0元 and leaves knightCharge and its parts as they were.
     */
    void calculateBuyPrice(Price price) {
        if (price == null) {
            mTvCharge.setText("0元");
        } else {
            String priceJson = JSON.toJSONString(price);
            Log.e(logTag, "pricestr>>" + priceJson);
            double basePrice = Double.parseDouble(price.getPrice());
            double userGoodPrice = Double.parseDouble(goodsPrice);
            double wei = AppHelper.calcWeightFee(weight, price);
            double dis = AppHelper.calcDistanceFee(distance, price);
            Log.e(logTag, "basePrice-------->" + basePrice);
            Log.e(logTag, "userGoodPrice-------->" + userGoodPrice);
            Log.e(logTag, "wei-------->" + wei);
            Log.e(logTag, "dis-------->" + dis);
            knightCharge = String.valueOf(basePrice + (userGoodPrice + (wei + dis)));
            weightCharge = "" + wei;
            distanceCharge = "" + dis;
            Log.e(logTag, "knight_charge-------->" + knightCharge);
            mTvCharge.setText(knightCharge + "元");
        }
    }

    /**
     * Fee for list types: waitMinutes is turned into seconds and passed as a string to
     * AppHelper.calcTimePrice, whose result is truncated to an int and shown as a double. For
     * example, 2 minutes are passed as "120", and a result of 12.7 becomes "12.0". A null price
     * only sets the label to 0元.
     */
    void calculateListPrice(Price price) {
        if (price == null) {
            mTvCharge.setText("0元");
        } else {
            knightCharge = "" + (double) AppHelper.calcTimePrice("" + (Integer.parseInt(waitMinutes) * 60), price).intValue();
            mTvCharge.setText(knightCharge + "元");
        }
    }

    // Current prices (knight_type 1 = send, 2 = buy, 3 = list) of the shared order kinds
    final void parseSharePrices(String json) {
        sharePriceList = JSON.parseArray(json, Price.class);
        // Every entry is scanned and only those with is_current_price "1" count. A later current
        // entry of the same knight_type overwrites an earlier one, and kinds without a current
        // entry keep whatever value they already had.
        for (int i = 0; i < sharePriceList.size(); i++) {
            Price price = sharePriceList.get(i);
            if ("1".equals(price.getIs_current_price())) {
                switch (price.getKnight_type()) {
                    case "1":
                        senderPrice = price;
                        break;
                    case "2":
                        buyerPrice = price;
                        break;
                    case "3":
                        listingPrice = price;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Current prices (knight_type 1 = send, 2 = buy, 3 = list) of the queued order kinds
    final void parseQueuePrices(String json) {
        queuePriceList = JSON.parseArray(json, Price.class);
        // Same selection rule as parseSharePrices, applied to the queue list.
        for (int i = 0; i < queuePriceList.size(); i++) {
            Price price = queuePriceList.get(i);
            if ("1".equals(price.getIs_current_price())) {
                switch (price.getKnight_type()) {
                    case "1":
                        senderQueuePrice = price;
                        break;
                    case "2":
                        buyerQueuePrice = price;
                        break;
                    case "3":
                        listingQueuePrice = price;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Picks the first order kind that has a price
    final void selectDefaultKnightType() {
        // Priority runs send, buy, list, with shared before queued at each step. With no price at
        // all, the type falls back to "1" without touching the label or shareOrder.
        if (senderPrice != null) {
            currentKnightType = "1";
            shareOrder = true;
            creordKnightType.setText(getResources().getString(R.string.knight_type_qiangdan));
        } else if (senderQueuePrice != null) {
            currentKnightType = "2";
            shareOrder = false;
            creordKnightType.setText(getResources().getString(R.string.knight_type_paidui));
        } else if (buyerPrice != null) {
            currentKnightType = "3";
            shareOrder = true;
            creordKnightType.setText(getResources().getString(R.string.knight_type_buy));
        } else if (buyerQueuePrice != null) {
            currentKnightType = "4";
            shareOrder = false;
            creordKnightType.setText(getResources().getString(R.string.knight_type_buy_paidui));
        } else if (listingPrice != null) {
            currentKnightType = "5";
            shareOrder = true;
            creordKnightType.setText(getResources().getString(R.string.knight_type_list));
        } else if (listingQueuePrice != null) {
            currentKnightType = "6";
            shareOrder = false;
            creordKnightType.setText(getResources().getString(R.string.knight_type_list_paidui));
        } else {
            currentKnightType = "1";
        }
        // Keeping selectedKnightType in step means the next popup dismiss, which copies it back
        // into currentKnightType, does not undo this default.
        selectedKnightType = currentKnightType;
    }

    /**
     * Closing the popup also fires its dismiss listener and so resets the form; then the city line
     * page opens with 1, where onPopupSubmitClick passes 0.
     */
    final void onPopupCancelClick() {
        typePopup.dismiss();
        PageNavigator.withActivity(activity).openCityLine(1);
    }

    final void onPopupSubmitClick() {
        typePopup.dismiss();
        PageNavigator.withActivity(activity).openCityLine(0);
    }

    /**
     * Each selectKnightTypeN sets selectedKnightType to N, sets shareOrder (true for odd N, false
     * for even N) and relabels the type row. The dismiss that follows runs the listener set in
     * onViewClicked, which applies the choice and resets the form.
     */
    final void selectKnightType6() {
        selectedKnightType = "6";
        shareOrder = false;
        creordKnightType.setText(getResources().getString(R.string.knight_type_list_paidui));
        typePopup.dismiss();
    }

    final void selectKnightType5() {
        selectedKnightType = "5";
        shareOrder = true;
        creordKnightType.setText(getResources().getString(R.string.knight_type_list));
        typePopup.dismiss();
    }

    final void selectKnightType4() {
        selectedKnightType = "4";
        shareOrder = false;
        creordKnightType.setText(getResources().getString(R.string.knight_type_buy_paidui));
        typePopup.dismiss();
    }

    final void selectKnightType3() {
        selectedKnightType = "3";
        shareOrder = true;
        creordKnightType.setText(getResources().getString(R.string.knight_type_buy));
        typePopup.dismiss();
    }

    final void selectKnightType2() {
        selectedKnightType = "2";
        shareOrder = false;
        creordKnightType.setText(getResources().getString(R.string.knight_type_paidui));
        typePopup.dismiss();
    }

    final void selectKnightType1() {
        selectedKnightType = "1";
        shareOrder = true;
        creordKnightType.setText(getResources().getString(R.string.knight_type_qiangdan));
        typePopup.dismiss();
    }

    /**
     * Starts an asynchronous ride route query from senderLatLng to receiverLatLng with route mode
     * 0; the result arrives in onRideRouteSearched. The log line records whether both endpoints
     * were set.
     */
    private void startRideRouteSearch(int mode) {
        Log.e(logTag, "开始搜索路径规划方案>>>" + (senderLatLng != null && receiverLatLng != null));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                senderLatLng, receiverLatLng);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        routeSearch.calculateRideRouteAsyn(query);
    }

    /**
     * Adds the computed charges and both address coordinates to the send panel's parameters. A
     * null params is skipped, and submitOrder then posts nothing.
     */
    private void fillSenderOrderParams(RequestParams params) {
        if (params != null) {
            params.put("weight_charge", weightCharge);
            params.put("distance_charge", distanceCharge);
            params.put("knight_charge", knightCharge);
            params.put("sender_latitude", senderLat);
            params.put("sender_longitude", senderLng);
            params.put("reciever_latitude", receiverLat);
            params.put("reciever_longitude", receiverLng);
            params.put("knight_good_type_id", "");
        }
    }

    /**
     * Same as the send variant, except that the coordinates from the sender/purchase pick go out
     * as the buy location and no goods type id is added.
     */
    private void fillBuyOrderParams(RequestParams params) {
        if (params != null) {
            params.put("weight_charge", weightCharge);
            params.put("distance_charge", distanceCharge);
            params.put("knight_charge", knightCharge);
            params.put("buy_latitude", senderLat);
            params.put("buy_longitude", senderLng);
            params.put("reciever_latitude", receiverLat);
            params.put("reciever_longitude", receiverLng);
        }
    }

    /**
     * An empty senderAddress only shows a toast and returns null, so submitOrder posts nothing.
     */
    private RequestParams fillListOrderParams(RequestParams params, int time) {
        Log.e(logTag, "time>>" + time);
        if (senderAddress.equals("")) {
            showToast("请选择排队地址");
            return null;
        } else {
            if (params != null) {
                // The list fee and the wait in seconds, with coordinates from the last queue or
                // sender pick; for example, 3 minutes arrive here as time 180.
                params.put("list_charge", knightCharge);
                params.put("list_time", time);
                params.put("list_address_lat", senderLat);
                params.put("list_address_lng", senderLng);
            }
        }
        return params;
    }

    /**
     * Closes the confirm dialog opened by the complete button.
     */
    final void onCloseClick() {
        dismissConfirmDialog();
    }

    /**
     * Builds and posts the order for currentKnightType. The shown panel supplies the base
     * parameters, a fill method adds charges and coordinates, and then the shared fields are
     * appended. Share and queue variants of a kind post to the same endpoint with the same
     * knight_type ("1" send, "2" buy, "3" list) and differ only in is_share_order.
     */
    final void submitOrder() {
        // The subtotal is the label text itself, such as "10.0元", not the numeric knightCharge.
        subtotal = mTvCharge.getText().toString().trim();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.network_unavailable));
        } else {
            String url = "";
            String ktype = "1";
            RequestParams params = null;
            // A type outside 1-6 leaves params null, so nothing is posted.
            switch (currentKnightType) {
                case "1":
                    params = bwsView.buildOrderParams();
                    fillSenderOrderParams(params);
                    url = "http://api.courier.example/knightv1/KnightCreateSenderOrder";
                    ktype = "1";
                    break;
                case "2":
                    params = bwsView.buildOrderParams();
                    fillSenderOrderParams(params);
                    url = "http://api.courier.example/knightv1/KnightCreateSenderOrder";
                    ktype = "1";
                    break;
                case "3":
                    params = bwmView.buildOrderParams();
                    fillBuyOrderParams(params);
                    url = "http://api.courier.example/knightv1/KnightCreateBuyOrder";
                    ktype = "2";
                    break;
                case "4":
                    params = bwmView.buildOrderParams();
                    fillBuyOrderParams(params);
                    url = "http://api.courier.example/knightv1/KnightCreateBuyOrder";
                    ktype = "2";
                    break;
                case "5":
                    params = dpdView.buildRequest();
                    // The wait is sent in seconds; for example, 5 minutes go out as 300.
                    int time = Integer.parseInt(waitMinutes) * 60;
                    params = fillListOrderParams(params, time);
                    url = "http://api.courier.example/knightv1/KnightCreateListOrder";
                    ktype = "3";
                    break;
                case "6":
                    params = dpdView.buildRequest();
                    time = Integer.parseInt(waitMinutes) * 60;
                    params = fillListOrderParams(params, time);
                    url = "http://api.courier.example/knightv1/KnightCreateListOrder";
                    ktype = "3";
                    break;
            }
            // When params is null, from the panel or from fillListOrderParams, no request is sent.
            if (params != null) {
                params.put("is_share_order", shareOrder ? "1" : "0");
                params.put("real_weight", allowWeight);
                params.put("house_number", houseNumber);
                params.put("knight_type", ktype);
                params.put("subtotal", subtotal);
                params.put("knight_id", knightId);
                params.put("front_money", "0");
                params.put("appname", "示例");
                params.put("company", AppConfig.defaultCity);
                Log.e(logTag, "url>>" + url);
                Log.e(logTag, "params>>" + params.toString());
                // The server reply is handled by CreatOrderSubmitCallback.
                HttpClient.post(url, params, new CreatOrderSubmitCallback(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, so a cancelled pick keeps the previous address and
        // coordinates. Missing lat or lon extras fall back to 0.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                // queue address
                case 10000:
                    // The queue pick updates only the list panel and the sender coordinates; it
                    // does not set senderLatLng, so it never starts a route search.
                    senderAddress = bundle.getString("title");
                    if (dpdView != null) dpdView.setLocation(senderAddress);
                    senderLat = bundle.getDouble("lat", 0);
                    senderLng = bundle.getDouble("lon", 0);
                    break;
                // sender / purchase address
                case 10001:
                    senderAddress = bundle.getString("title");
                    senderLat = bundle.getDouble("lat", 0);
                    senderLng = bundle.getDouble("lon", 0);
                    if (bwsView != null) bwsView.setSendLocation(senderAddress);
                    if (bwmView != null) bwmView.setBuyLocation(senderAddress);
                    // Whichever of the sender and receiver picks returns second starts the route
                    // search, since each one checks for the other endpoint.
                    senderLatLng = new LatLonPoint(senderLat, senderLng);
                    if (receiverLatLng != null) {
                        startRideRouteSearch(0);
                    }
                    break;
                // receiver address
                case 10002:
                    receiverAddress = bundle.getString("title");
                    receiverLat = bundle.getDouble("lat", 0);
                    receiverLng = bundle.getDouble("lon", 0);
                    if (bwsView != null) bwsView.setReceiveLocation(receiverAddress);
                    if (bwmView != null) bwmView.setReceiverLocation(receiverAddress);
                    receiverLatLng = new LatLonPoint(receiverLat, receiverLng);
                    if (senderLatLng != null) {
                        startRideRouteSearch(0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Handles drive route results the same way as onRideRouteSearched, but only ride queries are
     * started in this class.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // The path distance in metres becomes kilometres, for example 2345 gives
                    // "2.345" before AppHelper.formatDecimal applies scale 1; if formatting
                    // throws, the distance is taken as "0".
                    String value = "" + result.getPaths().get(0).getDistance() / 1000f;
                    String ret;
                    try {
                        ret = AppHelper.formatDecimal(value, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = "0";
                    }
                    if (bwsView != null) bwsView.setDistance(ret);
                    if (bwmView != null) bwmView.setDistance(ret);
                    if (!ret.equals(distance)) {
                        distance = ret;
                        if (distance.equals("")) distance = "0";
                        if (currentKnightType.equals("1")) {
                            calculateBuyPrice(senderPrice);
                        } else if (currentKnightType.equals("2")) {
                            calculateBuyPrice(senderQueuePrice);
                        } else if (currentKnightType.equals("3")) {
                            calculateBuyPrice(buyerPrice);
                        } else if (currentKnightType.equals("4")) {
                            calculateBuyPrice(buyerQueuePrice);
                        }
                    }
                }
                return;
            }
        }
        showToast(getResources().getString(R.string.act_order_inc_too_far));
    }

    /**
     * Success with at least one path updates both panels' distance and may reprice. Success with
     * an empty path list returns silently. A failure code or missing paths shows the
     * act_order_inc_too_far message and leaves the distance unchanged.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first path is used. Its distance in metres becomes kilometres, e.g.
                    // 2345 gives "2.345", and formatDecimal then reduces it with scale 1, falling
                    // back to "0" if it throws.
                    String value = "" + result.getPaths().get(0).getDistance() / 1000f;
                    String ret;
                    try {
                        ret = AppHelper.formatDecimal(value, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = "0";
                    }
                    if (bwsView != null) bwsView.setDistance(ret);
                    if (bwmView != null) bwmView.setDistance(ret);
                    // Repricing happens only when the distance changed, for the send and buy types.
                    // Queue types just display the distance.
                    if (!ret.equals(distance)) {
                        distance = ret;
                        // An empty formatted result is stored as "0", so the fee helpers always
                        // get a number string.
                        if (distance.equals("")) distance = "0";
                        if (currentKnightType.equals("1")) {
                            calculateBuyPrice(senderPrice);
                        } else if (currentKnightType.equals("2")) {
                            calculateBuyPrice(senderQueuePrice);
                        } else if (currentKnightType.equals("3")) {
                            calculateBuyPrice(buyerPrice);
                        } else if (currentKnightType.equals("4")) {
                            calculateBuyPrice(buyerQueuePrice);
                        }
                    }
                }
                return;
            }
        }
        showToast(getResources().getString(R.string.act_order_inc_too_far));
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * The container is emptied before the view is added, so only one panel is shown and the
     * re-added panel has no leftover parent.
     */
    public void showView(View view) {
        mFlContainer.removeAllViews();
        mFlContainer.addView(view);
    }


    /**
     * Handles the complete button, the back and close buttons, and the type row, hiding the
     * keyboard first for each of them.
     */
    @OnClick({R.id.go_back, R.id.close, R.id.creord_wancheng, R.id.creord_typell})
    public void onViewClicked(View view) {
        toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.creord_wancheng:
                // Confirmation goes through showConfirmDialog, with CreatOrderClickListener1 and
                // CreatOrderClickListener2 as the two button handlers; the last argument is false.
                showConfirmDialog(
                        "温馨提示"
                        , "确认生成订单吗?"
                        , "确认"
                        , "取消"
                        , new CreatOrderClickListener1(this)
                        , new CreatOrderClickListener2(this)
                        , false
                );
                break;
            case R.id.go_back:
            case R.id.close:
                finish();
                break;
            case R.id.creord_typell:
                // The row stays selected while the popup is open; the dismiss listener clears it.
                creordTypell.setSelected(true);
                // The popup content is built only on the first tap, so each row's visibility
                // reflects the prices known at that moment; a row is hidden when its Price is
                // null.
                if (typePopup == null) {
                    View inflate = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.creat_order_popup_list, null);

                    TextView peisongqiangdan_tv = inflate.findViewById(R.id.peisongqiangdan_tv);
                    TextView peisongpaidui_rl = inflate.findViewById(R.id.peisongpaidui_rl);
                    TextView goumaiqiangdan_rl = inflate.findViewById(R.id.goumaiqiangdan_rl);
                    TextView goumaipaidui_rl = inflate.findViewById(R.id.goumaipaidui_rl);
                    TextView paidaiqiangdan_rl = inflate.findViewById(R.id.paidaiqiangdan_rl);
                    TextView paidaipaidui_rl = inflate.findViewById(R.id.paidaipaidui_rl);

                    if (senderPrice == null) peisongqiangdan_tv.setVisibility(View.GONE);
                    else peisongqiangdan_tv.setVisibility(View.VISIBLE);

                    if (senderQueuePrice == null) peisongpaidui_rl.setVisibility(View.GONE);
                    else peisongpaidui_rl.setVisibility(View.VISIBLE);

                    if (buyerPrice == null) goumaiqiangdan_rl.setVisibility(View.GONE);
                    else goumaiqiangdan_rl.setVisibility(View.VISIBLE);

                    if (buyerQueuePrice == null) goumaipaidui_rl.setVisibility(View.GONE);
                    else goumaipaidui_rl.setVisibility(View.VISIBLE);

                    if (listingPrice == null) paidaiqiangdan_rl.setVisibility(View.GONE);
                    else paidaiqiangdan_rl.setVisibility(View.VISIBLE);

                    if (listingQueuePrice == null) paidaipaidui_rl.setVisibility(View.GONE);
                    else paidaipaidui_rl.setVisibility(View.VISIBLE);

                    peisongqiangdan_tv.setOnClickListener(new CreatOrderClickListener3(this));
                    peisongpaidui_rl.setOnClickListener(new CreatOrderClickListener4(this));
                    goumaiqiangdan_rl.setOnClickListener(new CreatOrderClickListener5(this));
                    goumaipaidui_rl.setOnClickListener(new CreatOrderClickListener6(this));
                    paidaiqiangdan_rl.setOnClickListener(new CreatOrderClickListener7(this));
                    paidaipaidui_rl.setOnClickListener(new CreatOrderClickListener8(this));
                    inflate.findViewById(R.id.submit).setOnClickListener(new CreatOrderSubmitClickListener(this));
                    inflate.findViewById(R.id.cancel).setOnClickListener(new CreatOrderCancelClickListener(this));
                    this.typePopup = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                // Being focusable and outside-touchable with a transparent background lets a tap
                // outside close the popup, and that close goes through the same dismiss listener.
                typePopup.setFocusable(true);
                typePopup.setOutsideTouchable(true);
                ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
                typePopup.setBackgroundDrawable(dw);
                typePopup.showAsDropDown(creordKnightType, 0, 0);
                // The listener is set on every show and replaces the earlier one. Any dismiss,
                // including a tap outside with no choice made, copies selectedKnightType into
                // currentKnightType and calls refreshPriceForType, which clears the panels'
                // inputs.
                typePopup.setOnDismissListener(() -> {
                    currentKnightType = selectedKnightType;
                    refreshPriceForType();
                    creordTypell.setSelected(false);
                });
                break;
        }
    }
}
