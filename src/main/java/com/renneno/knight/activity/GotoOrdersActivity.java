/*
 * Shows one order that a courier has taken, with a map, and lets the courier confirm pickup,
 * purchase or arrival, change the goods price, cancel, call the customer, start navigation and
 * redraw a ride route. initData sets up the map and route search, reads order_id from the intent
 * and posts the order request. showOrder fills the label rows from an OrderInfo according to
 * knight_type and registers remote listeners on the order's status and, for type "2", on its price
 * difference status. The fields order, knightType, orderId, priceDifferencePaid and the two route
 * points are shared by the click handlers, the address-picker results and the route callbacks.
 * Those listeners and the location listener are taken off in onDestroy.
 */
package com.renneno.knight.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alibaba.fastjson.JSON;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.geomap.DriveRouteOverlay;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.presenter.MyApplication;

import net.http.client.CommonUtil;
import net.http.client.RequestParams;
import net.http.client.HttpClient;

/**
 * Handles ride and drive route results from RouteSearch. It also owns the remote listeners that
 * must be detached through removeListeners before the screen goes away.
 */
@SuppressWarnings("unused")
public class GotoOrdersActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    // 起点终点坐标
    LatLonPoint mStartPoint = null;
    LatLonPoint mEndPoint = null;
    /**
     * The views below are injected by ButterKnife from activity_goto_orders. They are usable only
     * after the base class has bound the layout.
     */
    @BindView(R.id.goto_toptv)
    TextView gotoToptv;

    @BindView(R.id.mTv_bottom_line)
    TextView mTvBottomLine;
    @BindView(R.id.goto_orderid)
    TextView gotoOrderid;
    @BindView(R.id.goto_cusphone)
    TextView gotoCusphone;
    @BindView(R.id.goto_orderdis)
    TextView gotoOrderdis;
    @BindView(R.id.goto_type)
    TextView gotoType;
    @BindView(R.id.goto_goodsname)
    TextView gotoGoodsname;
    @BindView(R.id.goto_listtime)
    TextView gotoListtime;
    @BindView(R.id.goto_start)
    TextView gotoStart;
    @BindView(R.id.goto_end)
    TextView gotoEnd;
    @BindView(R.id.goto_ok)
    TextView gotoOk;
    @BindView(R.id.goto_remark)
    TextView gotoRemark;
    @BindView(R.id.goto_xiugaidj)
    TextView gotoXiugaidj;
    @BindView(R.id.goto_cancel)
    TextView gotoCancel;
    @BindView(R.id.goto_map)
    MapView mapView;
    AMap aMap;
    AMapLocation location;
    /**
     * knightId comes from the "knight_id" preference in initData and orderId from the intent.
     * knightType ("1" to "5") picks the wording, request URL and phone number used throughout.
     */
    String knightId = "";
    String orderId = "";
    String knightType = "";
    OrderInfo order;
    String phone = "";
    /**
     * Zero in any of these coordinates counts as "not set yet". goto_start and onActivityResult
     * test them against 0 rather than using a separate flag.
     */
    double endLatitude = 0, endLongitude = 0;
    private double startLatitude = 0, startLongitude = 0;
    private RouteSearch routeSearch;
    private AlertDialog dialog;
    private TextView chargeInput;
    /**
     * Starts false. It decides whether goto_ok may confirm a price-difference order, whether
     * goto_cancel is allowed and whether the price dialog can open.
     */
    boolean priceDifferencePaid = false;
    /**
     * priceReference and statusReference keep the handles returned by addOrderListener so that
     * removeListeners can detach these exact listener objects.
     */
    ValueEventListener priceDifferenceListener = new GotoOrdersPriceDifferenceListener(this);
    SyncReference priceReference;
    private SyncReference statusReference;
    private ValueEventListener statusListener = new GotoOrdersCancelListener(this);

    // colour values that are computed but never used
    static {
        Color.argb(180, 3, 145, 255);
        Color.argb(10, 0, 0, 180);
    }

    /**
     * Every row is drawn as a label and a value passed to AppHelper.setColoredText, with the same
     * two fixed colours.
     */
    static void setLabelText(TextView textView, String label, String value) {
        AppHelper.setColoredText(
                textView,
                label, value,
                "#b2b2b2", "#4a4a4a");
    }

    /**
     * cameraFollow is set false when the courier taps to recentre the map.
     */
    boolean cameraFollow = false;
    boolean orderLocked = false;

    /**
     * Synchronized so that two order callbacks cannot interleave their writes to order, knightType
     * and the views. It only fills the views; it sends no request.
     */
    synchronized void showOrder(final OrderInfo o) {
        order = o;

        // The status listener is registered on every call. A failure is only logged, so the screen
        // still renders without live status updates.
        try {
            statusReference = TelteriaRepository.getInstance().addOrderListener(orderId, "status", statusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String type;
        knightType = o.getKnight_type();
        String distance = o.getDistance();
        String str_distance;
        // If formatDecimal throws, for example on a null or non-numeric distance, the row falls
        // back to showing "0km".
        try {
            str_distance = AppHelper.formatDecimal(distance, 1);
        } catch (Exception e) {
            e.printStackTrace();
            str_distance = "0";
        }
        String start_time = o.getStart_time();
        String remark = o.getRemark();

        String sender_phone, start_address;
        String reciever_address;
        String buy_phone, buy_address;

        String str_good_name;
        String str_gotoGoodsname, str_goto_gooddesc;

        String str_good_charge;

        // Each branch returns right after filling its rows. A knightType outside "1" to "5"
        // matches no case and leaves every row except the remark unchanged.
        gotoRemark.setVisibility(View.VISIBLE);
        setLabelText(gotoRemark, "订单备注:", remark);
        switch (knightType) {
            case "1":
            case "4":
            case "5":
                str_gotoGoodsname = "";
                str_goto_gooddesc = "";
                gotoOk.setText("我已取件");
                gotoToptv.setText("取件中");
                str_good_name = o.getKnight_good_name();
                start_address = o.getSender_address();
                reciever_address = o.getReciever_address();
                sender_phone = o.getSender_phone();
                type = "";
                // Types "1" and "5" label the goods row as an item name and type "4" labels it as
                // order content. An empty goods name shows as "其他" in all three.
                if ("1".equals(knightType)) {
                    type = "帮我送";
                    str_gotoGoodsname =
                            TextUtils.isEmpty(str_good_name) ? "其他" : str_good_name;
                    str_goto_gooddesc = "物品名称:";
                } else if ("4".equals(knightType)) {
                    type = "同城货运";
                    str_gotoGoodsname =
                            TextUtils.isEmpty(str_good_name) ? "其他" : str_good_name;
                    str_goto_gooddesc = "订单内容:";
                } else if ("5".equals(knightType)) {
                    type = "帮我取";
                    str_gotoGoodsname =
                            TextUtils.isEmpty(str_good_name) ? "其他" : str_good_name;
                    str_goto_gooddesc = "物品名称:";
                }
                setLabelText(gotoGoodsname, str_goto_gooddesc, str_gotoGoodsname);
                setLabelText(gotoOrderid, "订单编号:", orderId);
                setLabelText(gotoOrderdis, "订单距离:", str_distance + "km");
                gotoXiugaidj.setVisibility(View.GONE);
                setLabelText(gotoType, "跑腿类型:", type);
                setLabelText(gotoListtime, "出发时间:", start_time);

                setLabelText(gotoStart, "发货地址:", start_address);
                setLabelText(gotoEnd, "收货地址:", reciever_address);
                setLabelText(gotoCusphone, "客户电话:", sender_phone);

                return;


            // Only purchase orders listen to price_difference_status. Through priceDifferencePaid,
            // that listener gates goto_ok, goto_cancel and the price-change button.
            case "2":
                try {
                    priceReference = TelteriaRepository.getInstance().addOrderListener(orderId, "price_difference_status", priceDifferenceListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                gotoOk.setText("购买完成");
                gotoToptv.setText("购买中");
                buy_phone = o.getBuy_phone();
                buy_address = o.getBuy_address();
                str_gotoGoodsname = o.getKnight_good_name();
                str_gotoGoodsname =
                        TextUtils.isEmpty(str_gotoGoodsname) ? "随意购" : str_gotoGoodsname;
                str_good_charge = o.getFront_money();
                str_good_charge = o.getGood_charge();
                gotoXiugaidj.setText("修改价格");
                gotoXiugaidj.setVisibility(View.VISIBLE);
                gotoListtime.setVisibility(View.GONE);

                setLabelText(gotoOrderid, "订单编号:", orderId);
                setLabelText(gotoOrderdis, "订单距离:", str_distance + "km");
                setLabelText(gotoCusphone, "客户电话:", buy_phone);
                setLabelText(gotoType, "跑腿类型:", "帮我买");
                setLabelText(gotoGoodsname, "购买物品:", str_gotoGoodsname);
                setLabelText(gotoListtime, "出发时间:", start_time);
                setLabelText(gotoStart, "购买地址:", buy_address);
                // For purchase orders the end row shows the goods price with "元" appended, not the
                // receiver address.
                setLabelText(gotoEnd, "物品价格:", str_good_charge + "元");

                return;


            // Queue orders hide the bottom line, remark, order id and distance rows, and put the
            // order id into the goods row instead.
            case "3":
                gotoOk.setText("我已排队");
                gotoToptv.setText("前往排队");
                mTvBottomLine.setVisibility(View.GONE);
                gotoRemark.setVisibility(View.GONE);

                String list_rs_phone = o.getList_phone();
                String list_rs_address = o.getList_address();
                str_good_charge = o.getList_content();
                // list_time must be an integer string. Otherwise Integer.parseInt throws
                // NumberFormatException out of showOrder after the earlier rows are already set.
                int list_rs_time = Integer.parseInt(o.getList_time());
                String str_list_rs_time = CommonUtil.formatDuration(list_rs_time);
                gotoListtime.setVisibility(View.VISIBLE);
                gotoXiugaidj.setVisibility(View.GONE);
                gotoOrderid.setVisibility(View.GONE);
                gotoOrderdis.setVisibility(View.GONE);
                setLabelText(gotoCusphone, "客户电话:", list_rs_phone);
                setLabelText(gotoType, "跑腿类型:", "代排队");
                setLabelText(gotoGoodsname, "订单编号:", orderId);
                setLabelText(gotoListtime, "排队时长:", str_list_rs_time);
                setLabelText(gotoStart, "排队地址:", list_rs_address);
                // An empty queue content is shown as "万能排队".
                setLabelText(gotoEnd, "排队内容:", TextUtils.isEmpty(str_good_charge) ? "万能排队" : str_good_charge);
        }
    }

    /**
     * 上报到达地址 / 确认购买，接口随跑腿类型而定
     */
    private void confirmArrival() {
        // With no network the user only gets a toast and nothing is posted. The result of a
        // successful post is handled by ConfirmOrderCallback.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.no_net_appear));
        } else {
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            String url;
            // Queue orders report the queue address, purchase orders send the full buy and
            // receiver details, and types "1", "4" and "5" share the sender-address arrival
            // endpoint. The "2" and "3" branches need order to be non-null.
            switch (knightType) {
                case "3":
                    url = "https://api.courier.example/knightv1/KnightArrivedListAddress";
                    params.put("list_address", order.getList_address());
                    params.put("list_address_lat", order.getList_address_lat());
                    params.put("list_address_lng", order.getList_address_lng());
                    break;
                case "2":
                    url = "https://api.courier.example/knightv1/KnightConfirmGoodBuy";
                    params.put("buy_phone", order.getBuy_phone());
                    params.put("buy_address", order.getBuy_address());
                    params.put("buy_latitude", order.getBuy_lat());
                    params.put("buy_longitude", order.getBuy_lng());
                    params.put("reciever_phone", order.getReciever_phone());
                    params.put("reciever_address", order.getReciever_address());
                    params.put("reciever_latitude", order.getReciever_lat());
                    params.put("reciever_longitude", order.getReciever_lng());
                    params.put("good_name", order.getKnight_good_name());
                    params.put("good_weight", order.getGood_weight());
                    params.put("subtotal", order.getSubtotal());
                    params.put("distance", order.getDistance());
                    params.put("remark", order.getRemark());
                    break;
                default:
                    url = "https://api.courier.example/knightv1/KnightArrivedSenderAddress";
                    break;
            }
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);
            HttpClient.post(url, params, new ConfirmOrderCallback(this));
        }
    }

    /**
     * Unlike the other requests, having no network here detaches the listeners and closes the
     * screen, because without the order there is nothing to show.
     */
    private void fetchOrder() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.no_net_appear));
            removeListeners();
            finish();
        } else {
            RequestParams params = new RequestParams(this);
            params.put("order_id", orderId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);
            // OrderInfoCallback2 receives the response for this orderId.
            HttpClient.post("https://api.courier.example/clientv1/ClientGetOrderById", params,
                    new OrderInfoCallback2(this));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_goto_orders;
    }

    /**
     * 开始搜索路径规划方案
     */
    public void planRideRoute(int routeType, int routeMode) {

        // Logs true only when both endpoints are set.
        Log.e(logTag, "开始搜索路径规划方案>>>" + (mStartPoint != null && mEndPoint != null));
        //创建路径规划起点，终点序列
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);

        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(
                fromAndTo);
        // The routeType and routeMode arguments are not read here. Every call plans a ride route.
        routeSearch.calculateRideRouteAsyn(query);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        ((MyApplication) getApplicationContext()).upDriverisoffline("1");
        // knightId must be read before any request is built, because confirmArrival,
        // confirmPriceChange and cancelOrder all send it.
        knightId = AppHelper.getPreference(context, "knight_id");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(65533);
        // The MapView must receive onCreate before getMap is called, and it is paired with
        // mapView.onDestroy in onDestroy.
        mapView.onCreate(savedInstanceState);// 必须要写
        // The map is configured once. The location listener is registered under the tag logTag +
        // "setUpMap", and onDestroy removes it with the same tag.
        if (aMap == null) {
            aMap = mapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeWidth(0);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.position_ico)); // 设置小蓝点的图标
            // The location dot is shown and rotated but the camera is not moved to it, which
            // leaves centring to the ll_gotoorders tap.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            UiSettings uiSettings = aMap.getUiSettings();// 实例化UiSettings类对象
            uiSettings.setZoomControlsEnabled(false);// 隐藏缩放控件
            uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，隐藏定位按钮
            uiSettings.setTiltGesturesEnabled(false);// 设置倾斜手势，禁用
            uiSettings.setRotateGesturesEnabled(false);// 禁止旋转手势。
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            ((MyApplication) getApplicationContext()).setLocChangerLis(locationListener,
                    logTag + "setUpMap");
        }

        // The route search must exist before fetchOrder or any picker result can lead to
        // planRideRoute.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            Log.e(logTag, "order_id" + (orderId == null));

            // A null or empty order_id closes the screen with a toast, so no request is sent
            // without an id.
            if (orderId != null && !orderId.equals("")) {
                try {
                    fetchOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchOrder();
                }
            } else {
                showToast("订单有误....");
                finish();
            }
        } else {
            showToast("订单有误....");
            finish();
        }

        ((MyApplication) getApplicationContext()).upDriverisoffline("1");
    }

    final void hidePriceKeyboard() {
        toggleKeyboard(false);
    }

    /**
     * An empty, trimmed input is treated as cancelling. Otherwise the new price is posted and
     * ModifyPriceCallback gets the same string so it can apply it on success.
     */
    final void confirmPriceChange() {
        toggleKeyboard(false);

        String charge = chargeInput.getText().toString().trim();
        if (charge.equals("")) {
            showToast("取消定金修改");
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.no_net_appear));
            } else {
                RequestParams params = new RequestParams(this);
                params.put("knight_id", knightId);
                params.put("order_id", orderId);
                params.put("good_charge", charge);
                params.put("appname", "雅快");
                params.put("company", AppConfig.defaultCity);
                HttpClient.post("https://api.courier.example/knightv1/KnightUpdateGoodCharge", params,
                        new ModifyPriceCallback(this, charge));
            }
        }
        // Runs on every path, so the dialog closes whether the price was sent, refused for lack of
        // network or left empty.
        dialog.dismiss();
    }

    final void cancelPriceChange() {
        toggleKeyboard(false);

        showToast("取消定金修改");
        dialog.dismiss();
    }


    /**
     * The "json" preference holds the stored user record. Only a knight_cancel_order value of "1"
     * lets the cancel request go out, and the result goes to CancelOrderCallback.
     */
    final void cancelOrder() {
        String jsonStr = AppHelper.getPreference(context, "json");
        UserInfo userInfo = JSON.parseObject(jsonStr, UserInfo.class);
        String knight_cancel_order = userInfo.getKnight_cancel_order();
        if (knight_cancel_order.equals("1")) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.no_net_appear));
            } else {
                RequestParams params = new RequestParams(this);
                params.put("knight_id", knightId);
                params.put("order_id", orderId);
                params.put("appname", "雅快");
                params.put("company", AppConfig.defaultCity);
                HttpClient.post("https://api.courier.example/knightv1/KnightCancelOrder", params,
                        new CancelOrderCallback(this));
            }
        } else {
            showToast("配送员不许取消订单");
        }
    }

    /**
     * Both the arrive and the pickup confirmation end in the same confirmArrival call. The URL is
     * chosen by knightType, not by which button path was taken.
     */
    final void onArriveClick() {
        confirmArrival();
    }

    final void onPickupClick() {
        confirmArrival();
    }

    /**
     * phone is set in the goto_cusphone click just before the confirm dialog opens, so this dials
     * the number shown in that dialog.
     */
    final void callCustomer() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Both request codes read "title", "lat" and
        // "lon" from the picker, with coordinates defaulting to 0.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (requestCode == 10000) {        //发货地址
                String address = extras.getString("title");
                startLatitude = extras.getDouble("lat", 0);
                startLongitude = extras.getDouble("lon", 0);
                // For types "1", "4" and "5" the picked point is the sender address and becomes
                // the route start. The order's receiver point is used as the end only while no
                // 10001 pick has set endLatitude.
                if (knightType.equals("1") || knightType.equals("4") ||
                        knightType.equals("5")) {
                    order.setSender_address(address);
                    order.setSender_lat("" + startLatitude);
                    order.setSender_lng("" + startLongitude);

                    setLabelText(gotoStart, "发货地址:", address);
                    mStartPoint = new LatLonPoint(startLatitude, startLongitude);
                    if (endLatitude == 0) {
                        mEndPoint = order.getRecieverPoint();
                    }
                } else if (knightType.equals("2")) {
                    // For a purchase order the picked buy address becomes the route end, so a
                    // route is drawn only if mStartPoint is already non-null.
                    order.setBuy_address(address);
                    order.setBuy_lat("" + startLatitude);
                    order.setBuy_lng("" + startLongitude);

                    setLabelText(gotoStart, "购买地址:", address);
                    mEndPoint = new LatLonPoint(startLatitude, startLongitude);

                }

                // The edited order is written back under its orderId key before the route is
                // planned.
                saveOrder();

                Log.e(logTag, "mStartPoint != null>>>>" + (mStartPoint != null));
                Log.e(logTag, "mEndPoint != null>>>>" + (mEndPoint != null));

                if (mStartPoint != null && mEndPoint != null) {
                    planRideRoute(1, 0);
                }

            } else if (requestCode == 10001) {
                String address = extras.getString("title");
                endLatitude = extras.getDouble("lat", 0);
                endLongitude = extras.getDouble("lon", 0);

                if (knightType.equals("1") || knightType.equals("4") ||
                        knightType.equals("5")) {
                    setLabelText(gotoEnd, "收货地址:", address);
                }


                // The receiver fields are updated for every type, but the gotoEnd row is
                // relabelled only for types "1", "4" and "5", because type "2" uses that row for
                // the price.
                order.setReciever_address(address);
                order.setReciever_lat("" + endLatitude);
                order.setReciever_lng("" + endLongitude);

                saveOrder();

                mEndPoint = new LatLonPoint(endLatitude, endLongitude);
                // If no start was picked (startLatitude still 0), the start comes from the order's
                // sender point.
                if (startLatitude == 0) mStartPoint = order.getSenderPoint();

                Log.e(logTag, "mStartPoint != null>>>>" + (mStartPoint != null));
                Log.e(logTag, "mEndPoint != null>>>>" + (mEndPoint != null));

                if (mStartPoint != null && mEndPoint != null) {
                    planRideRoute(1, 0);
                }
            }
        }
    }

    private DriveRouteOverlay driveRouteOverlay = null;

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The previous drive overlay is removed first so that repeated results do not stack lines.
        // Only the first returned path is drawn.
        if (driveRouteOverlay != null) {
            driveRouteOverlay.removeFromMap();
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    driveRouteOverlay = new DriveRouteOverlay(
                            this.getApplicationContext(),
                            aMap,
                            drivePath,
                            result.getStartPos(),
                            result.getTargetPos(),
                            null);
                    driveRouteOverlay.setNodeIconVisibility(false);
                    driveRouteOverlay.setColorfulLine(true);
                    driveRouteOverlay.removeFromMap();
                    driveRouteOverlay.addToMap();

                    // zoomToSpan hands a MapScrollCallback bound to this activity, which receives
                    // the end of the camera move.
                    driveRouteOverlay
                            .zoomToSpan(new MapScrollCallback(this));
                } else {
                    showToast(getResources().getString(R.string.no_result));
                }
            } else {
                showToast(getResources().getString(R.string.no_result));
            }
        } else {
            showToast(getResources().getString(R.string.no_result));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
        mapView.onDestroy();
        ((MyApplication) getApplicationContext()).removeLocChangerLis(locationListener, logTag + "setUpMap");
    }

    /**
     * Both handles are set to null after removal, which makes a second call (from fetchOrder and
     * then onDestroy) do nothing. Once statusListener is null, the status branch stays skipped for
     * good.
     */
    final void removeListeners() {
        if (statusReference != null && statusListener != null) {
            statusReference.removeEventListener(statusListener);
            statusReference = null;
            statusListener = null;
        }

        if (priceReference != null) {
            priceReference.removeEventListener(priceDifferenceListener);
            priceReference = null;
        }
    }

    private LocationCallback locationListener = new GotoLocationListener(this);

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Clearing the map removes every overlay before the new ride route is added. The three
        // failure cases all show the same no_result toast.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final RidePath ridePath = result.getPaths().get(0);
                    com.renneno.knight.geomap.RideRouteOverlay rideRouteOverlay = new com.renneno.knight.geomap.RideRouteOverlay(
                            this, aMap, ridePath, result.getStartPos(),
                            result.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                } else {
                    showToast(getResources().getString(R.string.no_result));
                }
            } else {
                showToast(getResources().getString(R.string.no_result));
            }
        } else {
            showToast(getResources().getString(R.string.no_result));
        }
    }

    /**
     * The order is stored as JSON in preferences under its own orderId. Each edit overwrites that
     * single entry, so different orders never share one.
     */
    final void saveOrder() {
        String info = JSON.toJSONString(order);
        AppHelper.savePreference(context, orderId, info);
    }

    @OnClick({R.id.tv_back, R.id.goto_cusphone, R.id.goto_start, R.id.ll_gotoorders, R.id.goto_xiugaidj, R.id.goto_ok, R.id.goto_cancel, R.id.goto_goodsname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();

                break;

            case R.id.goto_cusphone:
                // The number to dial depends on the type: sender for "1", "4" and "5", buyer for
                // "2", queue contact for "3". For any other type phone keeps its last value.
                switch (knightType) {
                    case "1":
                    case "4":
                    case "5":
                        phone = order.getSender_phone();
                        break;

                    case "2":
                        phone = order.getBuy_phone();
                        break;

                    case "3":
                        phone = order.getList_phone();
                        break;
                }

                showConfirmDialog("温馨提示", "是否拨打：" + phone, "确定", "取消", new GotoOrdersCallCustomerClickListener(this), null, true);
                break;

            case R.id.goto_start:
                // Navigation runs from the courier's latest fix to the stored end point.
                if (location != null) {

                    // endLatitude and endLongitude are set from the order's point on the first
                    // fix, or by the 10001 picker. Zero in either one counts as unset, and the
                    // error text then depends on the order type.
                    if (endLatitude != 0 && endLongitude != 0) {
                        PageNavigator.withActivity(activity).openNavi(
                                location.getLatitude(), location.getLongitude(),
                                endLatitude, endLongitude);
                    } else {
                        String str_er = "终点位置有误";
                        switch (knightType) {
                            case "4":
                            case "1":
                                str_er = "发货地址有误";
                                break;
                            case "5":
                                str_er = "取货地址有误";
                                break;
                            case "2":
                                str_er = "购买地址有误";
                                break;
                            case "3":
                                str_er = "排队地址有误";
                                break;
                        }
                        showToast(str_er);
                    }
                } else {
                    showToast("正在定位请稍后..");
                }
                break;

            case R.id.goto_goodsname:
                String goodsMessage = "";
                // Queue orders ("3") build no message, so tapping the goods row does nothing for
                // them.
                switch (knightType) {
                    case "1":
                    case "4":
                        goodsMessage = "配送的物品有:" + order.getKnight_good_name();
                        break;
                    case "5":
                        goodsMessage = "帮取的物品有:" + order.getKnight_good_name();
                        break;
                    case "2":
                        goodsMessage = "购买的物品有:" + order.getKnight_good_name();
                        break;
                }
                if (!goodsMessage.equals("")) {
                    showConfirmDialog("温馨提示", goodsMessage, "知道了", "", null, null, true);

                }
                break;

            case R.id.goto_xiugaidj:
                // The price dialog opens only while the price difference is unpaid. Its buttons
                // call confirmPriceChange and cancelPriceChange through the listener classes.
                if (priceDifferencePaid == false) {
                    //初始化对话框
                    final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_for_order, null);
                    dialog = new AlertDialog.Builder(context, R.style.AlertDialog).create();
                    dialog.setView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    //初始化控件
                    chargeInput = dialogView.findViewById(R.id.goto_positive_edit);
                    dialogView.findViewById(R.id.goto_dialog_positive)
                            .setOnClickListener(new GotoOrdersConfirmPriceClickListener(this));
                    dialogView.findViewById(R.id.goto_dialog_negative)
                            .setOnClickListener(new GotoOrdersCancelPriceClickListener(this));
                    dialog.setOnDismissListener(new GotoOrdersDismissListener(this));

                    // Focus on the input is requested after a delay so that it happens once the
                    // shown dialog has laid out its views.
                    requestFocusDelayed(chargeInput);
                }
                break;

            case R.id.goto_ok:
                // A paid difference is required only when it is above 0 and the source is neither
                // "4" nor "0". Before the order has arrived the tap does nothing, and a missing
                // price difference counts as none.
                if (order == null) break;
                // For example, price_difference "5" with source "1" and nothing paid shows the
                // unpaid toast. The same order with source "4", or with price_difference "0", goes
                // straight to the normal confirm dialog.
                if (!TextUtils.isEmpty(order.getPrice_difference()) && Double.parseDouble(order.getPrice_difference()) > 0 && !"4".equals(order.getSource()) && !"0".equals(order.getSource())) {
                    if (priceDifferencePaid)
                        showConfirmDialog("温馨提示", "确认" + gotoOk.getText() + "吗?", "确认", "取消", new GotoOrdersArriveClickListener(this), null);
                    else
                        showToast("用户还未支付差价!");
                } else {
                    showConfirmDialog("温馨提示", "确认" + gotoOk.getText() + "吗?", "确认", "取消", new GotoOrdersPickupClickListener(this), null);
                }
                break;

            case R.id.goto_cancel:
                // Once the customer has paid the difference, cancelling is refused with both a
                // dialog and a toast.
                if (!priceDifferencePaid)
                    showConfirmDialog("温馨提示", "是否取消订单", "是", "否", new GotoOrdersCancelOrderClickListener(this), null);
                else {
                    showConfirmDialog("温馨提示", "客户已支付差价,订单不可以取消!", "知道了", "", null, null);
                    showToast("客户已支付差价,订单不可以取消!");
                }
                break;

            case R.id.ll_gotoorders:
                // With a fix the camera animates to the courier at zoom 14. Without one, the
                // location listener is registered again under the same tag so that a fix can
                // arrive.
                if (location != null) {
                    cameraFollow = false;
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location
                                    .getLongitude()), 14));
                } else {
                    ((MyApplication) getApplicationContext()).setLocChangerLis(locationListener,
                            logTag + "setUpMap");
                }


                break;
        }
    }
}
