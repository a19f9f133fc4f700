/*
 * Shows one courier order that is in progress, on a map screen, and drives it to completion.
 * initData sets up the map, route search and the receiver-password dialog. It then reads the order
 * id from the intent, renders any cached copy through showOrder, and always requests a fresh copy
 * through fetchOrder, whose reply goes to OrderInfoCallback. showOrder fills the labels according
 * to knightType, registers a status listener, and for queue orders starts one of two handler
 * timers. The bottom button opens a confirm dialog, which leads either to the password dialog and
 * verifyPassword or to endListOrder; each posts to the server with a callback that receives this
 * activity. onDestroy detaches the status listener and the timers.
 */
package com.renneno.knight.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.amap.api.maps.model.MarkerOptions;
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
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.entity.Price;
import com.renneno.knight.geomap.DriveRouteOverlay;
import com.renneno.knight.geomap.RideRouteOverlay;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import net.http.client.HttpClient;
import net.http.client.RequestParams;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import net.http.client.CommonUtil;
import com.alibaba.fastjson.JSON;

/**
 * Only ride and drive route results are drawn. searchRoute only ever issues ride queries, and the
 * bus and walk callbacks are left empty.
 */
public class DoOrdersActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    static {
        Color.argb(180, 3, 145, 255);
        Color.argb(10, 0, 0, 180);
    }

    /**
     * knightId is read from preferences in initData and is sent only by endListOrder. orderId
     * comes from the "order_id" intent extra and keys the cached order, the status listener and
     * the saved queue-time preference.
     */
    String knightId = "";
    String orderId = "";
    /**
     * Assigned from the cached JSON or by showOrder. The click handlers, showVerifyDialog and
     * endListOrder read it without a null check, so they expect showOrder to have run first.
     */
    OrderInfo orderInfo;

    @BindView(R.id.doorders_map_view)
    MapView mapView;
    @BindView(R.id.doorders_toptv)
    TextView doordersToptv;
    @BindView(R.id.doorders_orderid)
    TextView doordersOrderid;
    @BindView(R.id.doorders_type)
    TextView doordersType;
    @BindView(R.id.doorders_cusphone)
    TextView doordersCusphone;
    @BindView(R.id.doorders_orderdis)
    TextView doordersOrderdis;
    @BindView(R.id.doorders_listtime)
    TextView doordersListtime;
    @BindView(R.id.doorders_goodsname)
    TextView doordersGoodsname;
    @BindView(R.id.doorders_start)
    TextView doordersStart;
    @BindView(R.id.doorders_end)
    TextView doordersEnd;
    @BindView(R.id.doorders_remark)
    TextView doordersRemark;
    @BindView(R.id.doorders_time)
    TextView doordersTime;
    /**
     * Its current text is reused in the confirm prompt built in onViewClicked, so the prompt
     * always matches the action showOrder chose.
     */
    @BindView(R.id.doorders_ok)
    TextView doordersOk;
    @BindView(R.id.tv_mark_line)
    TextView mTvMarkLine;

    /**
     * Digits typed into the verify dialog. resetPasswordDialog and showVerifyDialog set it to
     * empty, and submitPassword refuses to send an empty value.
     */
    String password;
    /**
     * Views for the six digit boxes of the verify dialog. They are looked up from dialogView in
     * initData, so they stay null until initData runs.
     */
    TextView passwordDigit1;
    TextView passwordDigit2;
    TextView passwordDigit3;
    TextView passwordDigit4;
    TextView passwordDigit5;
    TextView passwordDigit6;
    private TextView phoneHintText;
    private ImageView dialogCloseIcon;
    private View dialogView;
    AlertDialog passwordDialog;
    EditText passwordInput;
    TextView resendText;

    AMap aMap;
    /**
     * Stays null until the location callback supplies a fix. The navigation and re-centre clicks
     * both test it before using coordinates.
     */
    AMapLocation currentLocation;

    /**
     * Starts as "0" and is replaced by the server's subtotal for queue orders. endListOrder sends
     * this same string as both "subtotal" and "knight_charge".
     */
    String subtotal = "0";
    /**
     * Parsed from the order_price JSON only in the queue branch of showOrder; it stays null for
     * every other order type.
     */
    Price price = null;
    /**
     * Elapsed queue seconds restored from the preference "knightlisttime" + orderId. showOrder
     * finally sets it equal to listTimeSeconds.
     */
    int listTime = 0;

    /**
     * May run twice per screen: once for the cached order and again with server data. It is
     * synchronized so two calls on this activity don't interleave their field writes.
     */
    synchronized void showOrder(OrderInfo orderInfo) {

        this.orderInfo = orderInfo;
        try {
            // Watches the order's "status" field with orderListener and keeps the returned
            // reference so removeOrderListener can detach it. If registration throws, the error is
            // logged and the order is still rendered, just without live status updates.
            orderRef = TelteriaRepository.getInstance().addOrderListener(orderId, "status", orderListener);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        knightType = orderInfo.getKnight_type();
        String dValue = orderInfo.getDistance();
        String ddValue;

        // If AppHelper.formatDecimal throws on a malformed distance, ddValue falls back to "0", so
        // the distance label reads "0km" instead of the screen failing.
        try {
            dValue = AppHelper.formatDecimal(dValue, 1);
            ddValue = dValue;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ddValue = "0";
        }
        String sender_address = orderInfo.getSender_address();
        String reciever_address = orderInfo.getReciever_address();
        String reciever_phone = orderInfo.getReciever_phone();
        String knight_good_name = orderInfo.getKnight_good_name();
        String start_time = orderInfo.getStart_time();

        String remark = orderInfo.getRemark();

        // Made visible on every render because the queue branch below hides this row.
        doordersRemark.setVisibility(View.VISIBLE);

        setLabel(doordersRemark, "订单备注:", remark);

        // Order types: "1", "4" and "5" share one layout (send, same-city freight, pick up), "2"
        // is a buy order and "3" is queueing. Any other value leaves every label except the remark
        // untouched.
        switch (knightType) {
            case "1":
            case "4":
            case "5":

                // A template id of "0" means no receiver password is used, so the button reads
                // "confirm delivery". showVerifyDialog makes the same test to skip the dialog.
                if ("0".equals(AppHelper.getInstance().receiverSmsTemplateId)) {
                    doordersOk.setText("确认送达");
                } else {
                    doordersOk.setText("验证收件密码");
                }
                doordersToptv.setText("配送中");
                setLabel(doordersOrderid, "订单编号:", orderId);

                doordersTime.setVisibility(View.GONE);

                String title = "帮我送";

                if ("1".equals(knightType)) {
                    setLabel(doordersStart, "发货地址:", sender_address);
                } else if ("4".equals(knightType)) {
                    setLabel(doordersStart, "发货地址:", sender_address);
                    title = "同城货运";
                } else if ("5".equals(knightType)) {
                    setLabel(doordersStart, "取货地址:", sender_address);
                    title = "帮我取";
                }
                // The departure-time row is hidden only for type "1"; types "4" and "5" show
                // start_time in it.
                doordersListtime.setVisibility("1".equals(knightType) ? View.GONE : View.VISIBLE);

                setLabel(doordersCusphone, "收货电话:", reciever_phone);
                setLabel(doordersOrderdis, "订单距离:", ddValue + "km");
                setLabel(doordersType, "跑腿类型:", title);
                // An empty goods name is shown as "其他" ("other") so the row is never blank.
                knight_good_name = TextUtils.isEmpty(knight_good_name) ? "其他" : knight_good_name;
                setLabel(doordersGoodsname, "物品名称:", knight_good_name);
                setLabel(doordersListtime, "出发时间:", start_time);
                setLabel(doordersEnd, "收货地址:", reciever_address);

                break;
            case "2":
                doordersOk.setText("确认送达");
                doordersTime.setVisibility(View.GONE);
                doordersToptv.setText("配送中");
                setLabel(doordersOrderid, "订单编号:", orderId);

                String buy_address = orderInfo.getBuy_address();
                String buy_phone = orderInfo.getBuy_phone();

                doordersListtime.setVisibility(View.GONE);

                setLabel(doordersCusphone, "客户电话:", buy_phone);
                setLabel(doordersOrderdis, "订单距离:", ddValue + "km");
                setLabel(doordersType, "跑腿类型:", "帮我买");
                // For buy orders an empty goods name falls back to "随意购" instead.
                knight_good_name = TextUtils.isEmpty(knight_good_name) ? "随意购" : knight_good_name;
                setLabel(doordersGoodsname, "订单内容:", knight_good_name);
                setLabel(this.doordersStart, "购买地址:", buy_address);
                setLabel(doordersEnd, "收货地址:", reciever_address);

                break;
            case "3":

                String orderPrice = orderInfo.getOrder_price();

                price = JSON.parseObject(orderPrice, Price.class);

                doordersOk.setText("排队完成");
                doordersTime.setVisibility(View.VISIBLE);
                doordersToptv.setText("排队中");
                setLabel(doordersOrderid, "订单编号:", orderId);

                // A disabled view gets no click events, so for queue orders tapping the start row
                // never reaches onViewClicked.
                doordersStart.setEnabled(false);

                String phone = orderInfo.getList_phone();

                String list_content = orderInfo.getList_content();
                String list_address = orderInfo.getList_address();
                String list_time = orderInfo.getList_time();

                // Integer.parseInt throws on an empty or non-numeric list_time. When that happens
                // during the cached render, initData catches it and still calls fetchOrder.
                int listSeconds = Integer.parseInt(list_time);

                CommonUtil.formatDuration(listSeconds);
                doordersListtime.setVisibility(View.VISIBLE);
                doordersOrderdis.setVisibility(View.GONE);
                doordersOrderid.setVisibility(View.GONE);
                mTvMarkLine.setVisibility(View.GONE);
                doordersRemark.setVisibility(View.GONE);

                setLabel(doordersCusphone, "客户电话:", phone);
                // The order-id row is hidden for queue orders, so the order number is shown in the
                // goods row instead.
                setLabel(doordersGoodsname, "订单编号:", orderId);
                setLabel(doordersType, "跑腿类型:", "代排队");

                // Keeps only the left drawable and drops the top, right and bottom ones from the
                // start row.
                doordersStart.setCompoundDrawables(doordersStart.getCompoundDrawables()[0], null, null, null);
                AppHelper.setColoredText(doordersStart, "排队地址:", list_address, "#b2b2b2", "#4a4a4a");

                list_content = TextUtils.isEmpty(list_content) ? "万能排队" : list_content;
                setLabel(doordersEnd, "排队内容:", list_content);

                // The queue location becomes endPoint, gets a marker, and is stored in
                // listLat/listLng for the navigation click. onRideRouteSearched later calls
                // aMap.clear(), which removes this marker as well.
                endPoint = orderInfo.getListPoint();

                if (endPoint != null) {
                    listLat = endPoint.getLatitude();
                    listLng = endPoint.getLongitude();
                    MarkerOptions markerOption = new MarkerOptions().
                            position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.before_add)));
                    aMap.addMarker(markerOption);
                }

                // Elapsed seconds survive a restart under "knightlisttime" + orderId. An empty
                // preference means the timer starts from zero.
                String savedListTime = AppHelper.getPreference(context, "knightlisttime" + orderId);

                if (savedListTime.equals("")) {
                    listTime = 0;
                } else {
                    listTime = Integer.parseInt(savedListTime);
                }

                subtotal = orderInfo.getSubtotal();

                // Double.parseDouble throws on a null or non-numeric subtotal. Example: "12.5" is
                // formatted with %.2f to "12.50", so the label reads "实时费用:12.50元".
                double subtotal_f = Double.parseDouble(subtotal);

                String subtotalText = String.format("%.2f", subtotal_f);

                setLabel(doordersListtime, "实时费用:", subtotalText + "元");

                Log.e("sadfkljjafsadfa", orderInfo.getIs_share_order());

                // A second, tolerant read of the same preference: an empty or non-numeric value
                // gives 0 instead of throwing.
                String listtime = AppHelper.getPreference(this, "knightlisttime" + orderId);
                try {
                    if (!TextUtils.isEmpty(listtime)) {
                        listTimeSeconds = Integer.parseInt(listtime);
                    } else {
                        listTimeSeconds = 0;
                    }
                } catch (Exception e) {
                    listTimeSeconds = 0;
                }

                listTime = listTimeSeconds;

                // A non-shared order ("0") ticks on listHandler and any other value on
                // shareHandler. Clearing the handler's queue before posting means a second
                // showOrder call, such as the server refresh after the cached render, doesn't
                // leave two copies of the runnable ticking.
                if (orderInfo.getIs_share_order().equals("0")) {
                    listHandler.removeCallbacksAndMessages(null);
                    listHandler.post(listRunnable);
                } else {
                    shareHandler.removeCallbacksAndMessages(null);
                    shareHandler.post(shareRunnable);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Every label is drawn with a grey caption (#b2b2b2) followed by a dark value (#4a4a4a).
     */
    static void setLabel(TextView view, String label, String value) {
        AppHelper.setColoredText(view, label, value, "#b2b2b2", "#4a4a4a");
    }

    /**
     * Posts the password with the order id, app name and city to the verify-password endpoint, and
     * VerifyPickupCodeCallback handles the reply. showVerifyDialog passes an empty string when no
     * receiver password is used, so this same request also confirms delivery directly.
     */
    void verifyPassword(String piecePassword) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.network_failed));
        } else {
            RequestParams requestParams = new RequestParams(this);
            requestParams.put("piece_of_password", piecePassword);
            requestParams.put("order_id", orderId);
            requestParams.put("appname", "示例");
            requestParams.put("company", AppConfig.defaultCity);
            Log.e(logTag, "url>>>http://api.example/knightv1/KnightVerifyPassword");
            HttpClient.post("http://api.example/knightv1/KnightVerifyPassword", requestParams,
                    new VerifyPickupCodeCallback(this));
        }
    }

    /**
     * Calling this again does nothing, because both fields are nulled after detaching. fetchOrder
     * calls it when offline, and onDestroy calls it as well.
     */
    final void removeOrderListener() {
        if (orderRef != null && orderListener != null) {
            orderRef.removeEventListener(orderListener);
            orderRef = null;
            orderListener = null;

        }
    }

    /**
     * Without a network the screen detaches its listener and closes, even if a cached order is
     * already showing.
     */
    private void fetchOrder() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.network_failed));
            removeOrderListener();
            this.finish();
            return;
        }
        RequestParams requestParams = new RequestParams(this);
        requestParams.put("order_id", orderId);
        requestParams.put("appname", "示例");
        requestParams.put("company", AppConfig.defaultCity);

        HttpClient.post("http://api.example/clientv1/ClientGetOrderById", requestParams, new OrderInfoCallback(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_do_orders;
    }

    private RouteSearch routeSearch;
    private DriveRouteOverlay routeOverlay = null;
    LatLonPoint startPoint = null;
    LatLonPoint endPoint = null;

    /**
     * Always sends an asynchronous ride-route query between startPoint and endPoint with mode 0.
     * The result arrives in onRideRouteSearched, and the log line records whether both points were
     * set.
     */
    public final void searchRoute(int routeType, int mode) {

        Log.e(logTag, "开始搜索路径规划方案>>>" + (startPoint != null && endPoint != null));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        routeSearch.calculateRideRouteAsyn(query);
    }

    /**
     * Order matters here: mapView.onCreate must run before getMap, the map must exist before
     * showOrder adds markers, and routeSearch must exist before searchRoute is called.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {

        knightId = AppHelper.getPreference(context, "knight_id");

        mapView.onCreate(savedInstanceState);
        // The aMap null guard means the style, UI settings and location callback are configured
        // only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeWidth(0.0f);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);

            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.loc_cur_icon));
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);// 连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动。

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);

            aMap.setMyLocationStyle(myLocationStyle);

            aMap.setMyLocationEnabled(true);

            ((MyApplication) getApplicationContext()).setLocChangerLis(locationCallback, logTag + "setUpMap");
        }
        // The activity itself is the listener, so route results come back to the
        // on...RouteSearched methods below.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        Intent intent = getIntent();

        // A cached order JSON stored under the order id is rendered at once, and fetchOrder always
        // follows to refresh it. If parsing or rendering the cache throws, the error is logged and
        // the fetch still happens.
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");

            if (!"".equals(orderId)) {
                try {
                    String dborder = AppHelper.getPreference(context, orderId);
                    Log.e(logTag, "dborder>>" + dborder);
                    if (!"".equals(dborder)) {
                        orderInfo = JSON.parseObject(dborder, OrderInfo.class);
                        showOrder(orderInfo);
                    }

                    fetchOrder();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    fetchOrder();
                }
            } else {
                // An empty order id or a missing intent shows "订单有误" ("order error") and closes
                // the screen.
                showToast("订单有误....");
                this.finish();
            }
        } else {
            showToast("订单有误....");
            this.finish();
        }

        ((MyApplication) getApplicationContext()).upDriverisoffline("1");

        // The verify dialog is built once here and reused. Each listener receives this activity,
        // so the dialog's events come back to the final methods below.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_verify, null);
        passwordDialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        passwordDialog.setView(dialogView);

        passwordDigit1 = dialogView.findViewById(R.id.txt_password_one);
        passwordDigit2 = dialogView.findViewById(R.id.txt_password_two);
        passwordDigit3 = dialogView.findViewById(R.id.txt_password_three);
        passwordDigit4 = dialogView.findViewById(R.id.txt_password_four);
        passwordDigit5 = dialogView.findViewById(R.id.txt_password_fire);
        passwordDigit6 = dialogView.findViewById(R.id.txt_password_six);
        passwordInput = dialogView.findViewById(R.id.input_password);

        phoneHintText = dialogView.findViewById(R.id.text_by_phone);
        dialogCloseIcon = dialogView.findViewById(R.id.btn_close);
        dialogCloseIcon.setOnClickListener(new DoOrdersDismissDialogClickListener(this));
        passwordInput.addTextChangedListener(new DoOrdersVerifyCodeWatcher(this));
        dialogView.findViewById(R.id.password_box).setOnClickListener(new DoOrdersHideInputClickListener(this));
        resendText = dialogView.findViewById(R.id.text_resend);
        resendText.setOnClickListener(new DoOrdersResendPasswordClickListener(this));
        dialogView.findViewById(R.id.btn_verify).setOnClickListener(new DoOrdersSubmitPasswordClickListener(this));
        passwordDialog.setOnDismissListener(new DoOrdersDismissListener(this));

    }

    /**
     * knightType is set by showOrder and selects labels, phone numbers and button actions.
     * phoneNumber holds whichever number was chosen last, and dialPhone dials that value.
     */
    String knightType = "";
    String phoneNumber = "";
    ResendCountDownTimer resendTimer;
    /**
     * resendPassword only proceeds while canResend is true and clears it before posting, so
     * repeated taps send a single request.
     */
    boolean canResend = true;
    boolean cameraFollowing = false;
    boolean verifyFinished = false;

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. Field initialisers
     * run on the main thread here, so the timer runnables update the UI safely.
     */
    Handler listHandler = new Handler();
    Runnable listRunnable = new DoOrdersTimerTask(this);

    int listTimeSeconds = 0;

    Handler shareHandler = new Handler();
    Runnable shareRunnable = new DoOrdersTimerTaskTwo(this);

    /**
     * 0.0 marks the queue location as unknown; the navigation click treats either coordinate being
     * 0.0 as missing.
     */
    double listLat = 0.00;
    double listLng = 0.00;
    private SyncReference orderRef;
    /**
     * Watches the order's status on the repository; it is attached in showOrder and detached in
     * removeOrderListener.
     */
    private ValueEventListener orderListener = new DoOrdersCancelListener(this);
    private LocationCallback locationCallback = new DoOrdersLocationListener(this);

    /**
     * Clears both the stored digits and the input, then hides the keyboard, so a reopened dialog
     * starts empty.
     */
    final void resetPasswordDialog() {
        password = "";
        passwordInput.setText("");
        toggleKeyboard(false);
    }

    /**
     * Hides the keyboard only if the input method is currently active for the password field. An
     * empty password shows "请输入验证密码" ("enter the password") instead of sending a request.
     */
    final void submitPassword() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive(passwordInput)) {
            toggleKeyboard(false);
        }
        if (!password.equals("")) {
            verifyPassword(password);
        } else {
            showToast("请输入验证密码");
        }
    }

    /**
     * Taps are ignored while canResend is false. When offline the flag stays true, so the driver
     * can retry.
     */
    final void resendPassword() {
        if (canResend) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.network_failed));
            } else {
                canResend = false;
                RequestParams requestParams = new RequestParams(this);
                requestParams.put("order_id", orderId);
                requestParams.put("appname", "示例");
                requestParams.put("company", AppConfig.defaultCity);
                HttpClient.post("http://api.example/knightv1/KnightResendPiecePassword", requestParams,
                        new ResendCodeCallback(this));
            }
        }
    }

    final void hidePasswordKeyboard() {
        toggleKeyboard(false);
    }

    final void dismissPasswordDialog() {
        passwordDialog.dismiss();
    }

    final void cancelDeliveryDialog() {
        dismissConfirmDialog();
    }

    /**
     * Ends a queue order: it posts the queue address and coordinates, the real time converted by
     * CommonUtil.convertRealTime, and subtotal as both the subtotal and the charge.
     * EndQueueCallback handles the reply.
     */
    final void endListOrder() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.network_failed));
        } else {
            String front_money = orderInfo.getFront_money();
            String knight_charge = orderInfo.getKnight_charge();
            Double.parseDouble(front_money);
            Double.parseDouble(knight_charge);
            RequestParams requestParams = new RequestParams(this);
            requestParams.put("knight_id", knightId);
            requestParams.put("order_id", orderId);
            requestParams.put("list_address", orderInfo.getList_address());
            requestParams.put("list_address_lat", orderInfo.getList_address_lat());
            requestParams.put("list_address_lng", orderInfo.getList_address_lng());
            requestParams.put("real_time", "" + CommonUtil.convertRealTime(Integer.parseInt(orderInfo.getReal_time())));
            requestParams.put("subtotal", subtotal);
            requestParams.put("knight_charge", subtotal);
            requestParams.put("appname", "示例");
            requestParams.put("company", AppConfig.defaultCity);
            Log.e("++++++++++++++++++++++++++++++", requestParams.toString());
            HttpClient.post("http://api.example/knightv1/KnightEndListOrder", requestParams,
                    new EndQueueCallback(this));
        }
    }

    /**
     * cancelQueueDialog and cancelDeliveryDialog both just close the shared confirm dialog; they
     * exist as separate entry points for the two negative buttons.
     */
    final void cancelQueueDialog() {
        dismissConfirmDialog();
    }

    /**
     * 需要收件密码时弹出验证对话框，否则直接确认送达
     */
    final void showVerifyDialog() {
        if (!"0".equals(AppHelper.getInstance().receiverSmsTemplateId)) {
            toggleKeyboard(true);
            // The dialog is shown before password is reset, and the hint names the phone chosen by
            // order type with the same mapping the phone-row click uses.
            passwordDialog.show();
            password = "";
            switch (knightType) {
                case "4":
                case "1":
                case "5":
                    phoneNumber = orderInfo.getReciever_phone();
                    break;
                case "2":
                    phoneNumber = orderInfo.getBuy_phone();
                    break;
                case "3":
                    phoneNumber = orderInfo.getList_phone();
                    break;
                default:
                    break;
            }
            phoneHintText.setText("收件密码已发送给" + phoneNumber + "的手机");
        } else {
            // With no receiver password, an empty value is sent straight to the verify endpoint.
            verifyPassword("");
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call itself.
     */
    final void dialPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * listHandler is nulled after its callbacks are removed, which is why it is null-checked.
     * shareHandler keeps its reference and only has its callbacks removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeOrderListener();

        if (listHandler != null) {
            listHandler.removeCallbacks(listRunnable);
            listRunnable = null;
            listHandler = null;
        }
        shareHandler.removeCallbacks(shareRunnable);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Removes the previous drive overlay first so repeated results don't stack lines, then draws
     * only the first returned path. A failed code, a null result or no paths all show the same "no
     * result" toast.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths()
                            .get(0);

                    routeOverlay = new DriveRouteOverlay(getApplicationContext(),
                            aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.setColorfulLine(true);
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();

                    routeOverlay.zoomToSpan(new DoOrdersScrollCallback(this));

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
     * aMap.clear() removes every overlay, including the queue marker and any drive route. The ride
     * overlay is not kept in a field, so it can only be cleared by a later clear.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    RidePath ridePath = result.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            result.getStartPos(),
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
     * One handler serves all bound views and branches on the view id.
     */
    @OnClick({R.id.doorders_cancel, R.id.doorders_cusphone, R.id.doorders_start, R.id.doorders_toggle, R.id.doorders_ok,
            R.id.doorders_goodsname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doorders_cancel:
                finish();
                break;
            case R.id.doorders_cusphone:
                switch (knightType) {
                    case "1":
                    case "4":
                    case "5":
                        phoneNumber = orderInfo.getReciever_phone();
                        break;
                    case "2":
                        phoneNumber = orderInfo.getBuy_phone();
                        break;
                    case "3":
                        phoneNumber = orderInfo.getList_phone();
                        break;
                    default:
                        break;
                }
                // The positive button's DoOrdersDialPhoneClickListener dials phoneNumber, which
                // was just set according to order type.
                showConfirmDialog("温馨提示", "是否拨打：" + phoneNumber, "确定", "取消",
                        new DoOrdersDialPhoneClickListener(this), null);
                break;
            case R.id.doorders_goodsname: {
                String goodsMessage = "";
                switch (knightType) {
                    case "1":
                    case "4":
                    case "5":
                        goodsMessage = "配送的物品有:" + orderInfo.getKnight_good_name();
                        break;
                    case "2":
                        goodsMessage = "购买的物品有:" + orderInfo.getKnight_good_name();
                        break;
                    default:
                        break;
                }
                // For queue orders and unknown types the message stays empty, so no dialog is
                // shown.
                if (!goodsMessage.equals("")) {
                    showConfirmDialog("温馨提示", goodsMessage, "知道了", "", null, null);
                }
                break;
            }
            case R.id.doorders_start: {
                // Navigation needs the device's position as its start, so nothing happens until
                // the first location fix arrives.
                if (currentLocation == null) {
                    showToast("正在定位请稍后..");
                    break;
                }
                if (listLat != 0.0 && listLng != 0.0) {
                    PageNavigator.withActivity(activity).openNavi(currentLocation.getLatitude(),
                            currentLocation.getLongitude(), listLat, listLng);
                    break;
                }
                // When the target coordinates are missing, the error text names the address
                // relevant to the order type; unknown types get the generic end-point message.
                String errorMessage = "终点位置有误,请重新选择";
                switch (knightType) {
                    case "1":
                    case "4":
                        errorMessage = "发货地址有误,请重新选择";
                        break;
                    case "5":
                        errorMessage = "收货地址有误,请重新选择";
                        break;
                    case "2":
                        errorMessage = "购买地址有误,请重新选择";
                        break;
                    case "3":
                        errorMessage = "排队地址有误,请重新选择";
                        break;
                    default:
                        break;
                }
                showToast(errorMessage);
                break;
            }
            case R.id.doorders_toggle:
                // 回到当前位置，尚未定位时重新注册定位监听
                if (currentLocation != null) {
                    cameraFollowing = false;
                    // Re-centres on the current fix at zoom level 14 and clears cameraFollowing.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 14.0F));
                    break;
                }
                ((MyApplication) getApplicationContext()).setLocChangerLis(locationCallback, logTag + "setUpMap");
                break;
            case R.id.doorders_ok:
                // Delivery-style types confirm through DoOrdersShowPasswordClickListener; a queue
                // order confirms through DoOrdersSubmitListOrderClickListener instead. Any other
                // type makes the button do nothing.
                if ("1".equals(knightType) || "2".equals(knightType) || "4".equals(knightType)
                        || "5".equals(knightType)) {
                    showConfirmDialog("温馨提示", "是否" + doordersOk.getText() + "?", "确认", "取消",
                            new DoOrdersShowPasswordClickListener(this), new DoOrdersCancelDeliveryClickListener(this));
                } else if ("3".equals(knightType)) {
                    showConfirmDialog("温馨提示", "是否已完成排队", "确认", "取消",
                            new DoOrdersSubmitListOrderClickListener(this), new DoOrdersCancelQueueClickListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

}
