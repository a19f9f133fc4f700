/*
 * Screen where a knight handles a service order. initData reads the order id and status code from
 * the intent, fetches the order by id, sets up the view for that status and configures the map
 * with a location listener registered on the application. showOrderInfo fills the text views and
 * subscribes to the order's "status" value, and onDestroy undoes the map, the order listener and
 * the location listener. Status codes "1", "2", "6" and "8" choose both the labels in
 * updateByStatus and the endpoint in changeOrderStatus.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import net.http.client.HttpClient;
import net.http.client.RequestParams;
import com.renneno.knight.R;
import com.renneno.knight.entity.HandleOrderBean;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.geomap.DriveRouteOverlay;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import net.http.client.CommonUtil;

public class ReceivedHandleOrderActivity extends BaseActivity
{
    /*-----------------------骑士接单服务订单----------------------*/
    static final String TAG = ReceivedHandleOrderActivity.class.getSimpleName();
    String knightId;
    /**
     * Status code from the intent: "1", "2", "6" or "8". Any other value leaves the labels
     * unchanged and makes changeOrderStatus send nothing.
     */
    String handleOrderType;
    String orderId;
    /**
     * Stays null until showOrderInfo runs, which is why the tv_order click checks it.
     */
    HandleOrderBean.OrderBean orderBean;
    DriveRouteOverlay geoHelper = null;
    /**
     * Set to true only by markCameraCentered, and cleared by the iv_location click.
     */
    boolean cameraCentered = false;
    boolean routePlanned = false;

    /**
     * Start and end points passed to planRoute.
     */
    LatLonPoint startPoint = null;
    LatLonPoint endPoint = null;
    /**
     * 0 means no destination is known, and the tv_location click refuses to navigate if either
     * value is 0.
     */
    double destLatitude   = 0;
    double destLongitude  = 0;

    AMap aMap;
    SyncReference orderReference;
    /**
     * Null until a location fix arrives, and the location and navigation clicks check for that.
     */
    AMapLocation myLocation;
    private RouteSearch routeSearch;
    /**
     * Registered with MyApplication under the tag TAG + "setUpMap", and removed in onDestroy under
     * the same tag.
     */
    private LocationCallback locChangeListener = new ReceivedLocationListener(this);

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.ll_goto)
    LinearLayout mGotoLl;
    @BindView(R.id.tv_handle)
    TextView mTvHandle;
    @BindView(R.id.tv_bottom_line)
    TextView mTvBottomLine;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.tv_func)
    TextView mTvFunc;
    @BindView(R.id.mapview)
    MapView mMapview;

    /**
     * Maps the current status to its endpoint, for example "6" to the end-order URL. An unmatched
     * status leaves url empty, so no request is made. The network check comes before building
     * parameters, so offline use only shows a toast.
     */
    final void changeOrderStatus() {
        String url = "";
        switch (handleOrderType) {
            case "1":
                url = "http://api.delivery.example/knightv1/KnightAcceptHandleOrder";
                break;
            case "2":
                url = "http://api.delivery.example/knightv1/KnightStartHandleOrder";
                break;
            case "6":
                url = "http://api.delivery.example/knightv1/KnightEndHandleOrder";
                break;
            case "8":
                url = "http://api.delivery.example/knightv1/KnightSubmitHandleOrder";
                break;
        }

        if (!TextUtils.isEmpty(url)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.no_net_tip));
                return;
            }
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);
            HttpClient.post(url, params, new CaptureOrderCallback(this));
        }
    }

    /**
     * Reads the phone from orderBean, so this needs showOrderInfo to have run first.
     */
    final void callOrderPhone() {
        final String phone = orderBean.getHandelPhone();
        CommonUtil.callPhone(phone);

    }

    /**
     * Permission comes from the user JSON saved in preferences: only a knight_cancel_order value
     * of "1" sends the cancel request, and any other value just shows a toast.
     */
    final void cancelOrder() {
        final String json = AppHelper.getPreference(context, "json");
        final UserInfo userInfo  = JSON.parseObject(json, UserInfo.class);
        final String knightCancelOrder = userInfo.getKnight_cancel_order();
        if ("1".equals(knightCancelOrder)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.no_net_tip));
                return;
            }
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);

            HttpClient.post("http://api.delivery.example/knightv1/KnightCancelOrder", params, new CancelOrderCallback2(this));
        } else {
            showToast("配送员不许取消订单");
        }
    }

    /**
     * Nulled by removeOrderListener, which is why that method checks it before removing.
     */
    ValueEventListener orderValueListener = new CancelOrderValueListener(this);

    /**
     * A new RouteSearch is built on each call, and planRoute fails if this has not run, because
     * routeSearch would still be null.
     */
    private void initRouteSearch() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new DriveRouteSearchListener(this));
    }

    /**
     * Passing -1 removes the right-side drawable and keeps the left one. setCompoundDrawables does
     * not size drawables, so bounds are set to the drawable's minimum size first.
     */
    private void setTextWithDrawable(TextView textView, @DrawableRes int drawable) {
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawable != -1) {
            Drawable drawable_img_1 = context.getResources().getDrawable(drawable);
            drawable_img_1.setBounds(0, 0, drawable_img_1.getMinimumWidth(), drawable_img_1.getMinimumHeight());
            textView.setCompoundDrawablePadding(CommonUtil.dpToPx(10f));
            textView.setCompoundDrawables(drawables[0], null, drawable_img_1, null);
        } else {
            textView.setCompoundDrawables(drawables[0], null, null, null);
        }
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Both views are made clickable with icons again before the switch, so moving from "1" to
     * another status restores what "1" turned off. Status "1" disables them because the order is
     * not yet taken, and "8" also hides the map.
     */
    private void updateByStatus(String status) {
        mTvLocation.setClickable(true);
        mTvOrder.setClickable(true);
        setTextWithDrawable(mTvOrder, R.drawable.order_list);
        setTextWithDrawable(mTvLocation, R.drawable.drivingto);
        switch (status) {
            // 抢单
            case "1":
                mTvTitle.setText("抢单");
                mTvFunc.setText("抢单");
                mTvCancel.setVisibility(View.GONE);
                mTvLocation.setClickable(false);
                mTvOrder.setClickable(false);
                setTextWithDrawable(mTvOrder, -1);
                setTextWithDrawable(mTvLocation, -1);
                initRouteSearch();
                break;
            // 开始服务
            case "2":
                mTvTitle.setText("已接单");
                mTvFunc.setText("开始服务");
                mTvCancel.setVisibility(View.VISIBLE);
                initRouteSearch();
                break;
            // 结束服务
            case "6":
                mTvTitle.setText("服务中");
                mTvFunc.setText("结束服务");
                mTvCancel.setVisibility(View.VISIBLE);
                initRouteSearch();
                break;
            // 上报订单
            case "8":
                mTvTitle.setText("完成");
                mTvFunc.setText("上报订单");
                mMapview.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                initRouteSearch();
                break;
        }
    }

    // 显示订单信息，并监听订单状态
    static void showOrderInfo(ReceivedHandleOrderActivity activity, HandleOrderBean.OrderBean orderBean) {
        // Stores the reference returned for the order's "status" listener so removeOrderListener
        // can detach it later.
        activity.orderBean = orderBean;
        activity.mTvOrder.setText("订单编号：" + orderBean.getId());
        activity.mTvOrderTime.setText("时：" + orderBean.getCreatedAt());
        activity.mTvLocation.setText("地：" + orderBean.getHandelAddress());
        activity.mTvHandle.setText(orderBean.getRemark());
        activity.mTvOrderType.setText(orderBean.getKnightGoodName());
        activity.mTvOrderMoney.setText(orderBean.getSubtotal() + "元");
        activity.orderReference = TelteriaRepository.getInstanceSafe()
                .addOrderListener(activity.orderId, "status", activity.orderValueListener);
    }

    // 取消按钮的回调始终为空
    static void showPromptDialog(ReceivedHandleOrderActivity activity, String title, String message, String confirmText,
            String cancelText, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        activity.showConfirmDialog(title, message, confirmText, cancelText, confirmListener, null);
    }

    // 取消按钮的回调始终为空
    static void showNoticeDialog(ReceivedHandleOrderActivity activity, String title, String message, String confirmText,
            String cancelText, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        activity.showConfirmDialog(title, message, confirmText, cancelText, confirmListener, null);
    }

    /**
     * Always sets the flag to true and returns true.
     */
    static boolean markCameraCentered(ReceivedHandleOrderActivity activity, boolean centered) {
        activity.cameraCentered = true;
        return true;
    }

    static void updateStatusView(ReceivedHandleOrderActivity activity, String status) {
        activity.updateByStatus(status);
    }

    /**
     * Always sets the flag to true and returns true.
     */
    static boolean markRoutePlanned(ReceivedHandleOrderActivity activity, boolean planned) {
        activity.routePlanned = true;
        return true;
    }

    /**
     * Both fields are nulled after removal, so later calls do nothing.
     */
    static void removeOrderListener(ReceivedHandleOrderActivity activity) {
        if (activity.orderReference != null && activity.orderValueListener != null) {
            activity.orderReference.removeEventListener(activity.orderValueListener);
            activity.orderReference = null;
            activity.orderValueListener = null;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_received_handle_order;
    }

    /**
     * Starts an asynchronous drive-route query from startPoint to endPoint with mode 0 and no via
     * points or avoid areas. The result goes to the listener set in initRouteSearch.
     */
    public final void planRoute(int mode, int strategy) {
        // 传入路径规划的起点和终点，不设途经点、避让区域和避让道路
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询。
    }

    /**
     * finish() does not end this method, so with no network the status view and map are still set
     * up below.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            orderId = intent.getStringExtra("order_id");
            handleOrderType = intent.getStringExtra("handle_order_type");
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.no_net_tip));
                finish();
            } else {
                RequestParams params = new RequestParams(this);
                params.put("order_id", orderId);
                params.put("appname", "雅快");
                params.put("company", AppConfig.defaultCity);
                HttpClient.post("http://api.delivery.example/clientv1/ClientGetOrderById", params, new HandleOrderCallback(this));
            }
        }
        // 获取骑士ID
        knightId = AppHelper.getPreference(context, "knight_id");
        // 更新View
        updateByStatus(handleOrderType);
        //实现地图生命周期管理
        mMapview.onCreate(savedInstanceState);
        // The null check keeps the map style and location listener from being set up a second
        // time.
        if (aMap == null) {
            aMap = mMapview.getMap();
            final MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Zero stroke and a transparent fill hide the accuracy circle around the location
            // icon.
            myLocationStyle.strokeWidth(0f);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
            myLocationStyle.myLocationType(5);
            // Turns off zoom buttons, the locate button, and tilt and rotate gestures.
            final UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            ((MyApplication) getApplicationContext())
                    .setLocChangerLis(locChangeListener, TAG + "setUpMap");
        }
    }

    //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed before the listeners are removed.
        if(mMapview != null)  mMapview.onDestroy();
        removeOrderListener(this);
        ((MyApplication) getApplicationContext()).removeLocChangerLis(locChangeListener, TAG + "setUpMap");
    }

    //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        if(mMapview != null) mMapview.onResume();
    }

    //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
    @Override
    protected void onPause() {
        super.onPause();
        if(mMapview != null) mMapview.onPause();
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_location, R.id.iv_location, R.id.tv_func, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 取消订单
            case R.id.tv_cancel:
                showConfirmDialog("温馨提示", "是否取消订单", "是", "否", new ReceivedOrderFirstActionListener(this), null);
                break;
            // 去哪儿
            case R.id.tv_location:
                // Navigation needs a current fix as its start point.
                if (myLocation == null) {
                    showToast("正在定位请稍后..");
                    return;
                }
                if (destLatitude != 0 && destLongitude != 0) {
                    PageNavigator.withActivity(activity)
                            .openNavi(myLocation.getLatitude(), myLocation.getLongitude(),
                                    destLatitude,
                                    destLongitude);
                } else {
                    showToast("终点位置有误");
                }
                break;
            // 定位当前位置
            case R.id.iv_location:
                // With no fix yet, the location listener is registered again.
                if (myLocation != null) {
                    // Clears the flag that markCameraCentered sets, then animates to the current
                    // location at zoom 14.
                    cameraCentered = false;
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 14));
                } else {
                    ((MyApplication) getApplicationContext())
                            .setLocChangerLis(locChangeListener, TAG + "setUpMap");
                }
                break;
            // 抢单或者开始服务,上报订单
            case R.id.tv_func:
                showConfirmDialog("温馨提示", "是否" + mTvFunc.getText(), "确定", "取消", new ReceivedOrderSecondActionListener(this), null, true);
                break;
            // 拨打电话
            case R.id.tv_order:
                // Status "1" means the order has not been taken yet, so calling the customer is
                // blocked.
                if (handleOrderType.equals("1")) {
                    showToast("您还没有抢到该订单");
                    return;
                }
                // The call prompt appears only when the order is loaded and has a non-empty phone,
                // otherwise the click does nothing.
                if (orderBean != null && !TextUtils.isEmpty(orderBean.getHandelPhone())) {
                    showConfirmDialog("温馨提示", "是否拨打：" + orderBean.getHandelPhone(), "确定", "取消",
                            new ReceivedOrderThirdActionListener(this), null, true);
                }
                break;
        }
    }

}
