/*
 * Shows an incoming order as a full-screen alert over the lock screen and lets the knight accept
 * it or pass it to another knight. initData parses the order from the "order" intent extra and
 * records its id. It then calls bindOrderInfo, which fills the info rows, listens on the order's
 * reject_knight_id field and starts a nearby-knight geo query. After that, initData starts
 * vibration, a looping ring tone, a one-second timer and a listener on the order's status.
 * Accepting posts the knight and order ids. Rejecting walks nearbyKnights for the nearest eligible
 * knight and posts that id as next_knight_id, or an empty id if none fits. Both paths call
 * releaseResources before posting; releaseResources checks or nulls each field it stops, so
 * onDestroy can call it again.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.telteria.wildgeo.GeoQuery;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.R;
import com.renneno.knight.geomap.GeoMapUtils;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.http.client.CommonUtil;

/**
 * 新订单页面
 */
public class NewOrderActivity extends BaseActivity {

    @BindView(R.id.neworder_type)
    TextView neworderType;
    @BindView(R.id.neworder_goodname)
    TextView neworderGoodname;
    @BindView(R.id.neworder_isshare)
    TextView neworderIsshare;
    @BindView(R.id.neworder_data)
    LinearLayout neworderData;
    @BindView(R.id.neworder_time)
    TextView neworderTime;

    //knightId
    String knightId = "";
    //订单id
    String orderId = "";
    /**
     * Read in rejectToNextKnight as a comma-separated id list; any candidate whose id is in it is
     * skipped.
     */
    String refusedKnightIds = "";

    //订单信息
    String knightType = "";
    /**
     * Copied from orderInfo in bindOrderInfo; goodWeight is parsed as a number in
     * rejectToNextKnight, and the others feed the info rows.
     */
    private String isShareOrder = "";
    private String goodWeight = "";
    private String remoteCharge = "";
    private String knightCarType = "";

    private Vibrator vibrator;
    //铃声播放
    private MediaPlayer mediaPlayer;
    /**
     * Set when bindOrderInfo starts the nearby query and cleared by releaseResources after
     * geoListener is detached; the null check in bindOrderInfo keeps a second query from starting.
     */
    private GeoQuery nearbyQuery;
    /**
     * Returned when statusListener is registered on the order's status field in initData, and kept
     * so releaseResources can remove that listener.
     */
    private SyncReference orderStatusRef;
    //界面倒计时
    int countdown = 30;
    /**
     * onDestroy nulls this after its releaseResources call, so any later release skips the
     * callback removal.
     */
    Handler handler = new Handler();
    /**
     * First posted one second after initData resets countdown to 30; releaseResources removes any
     * pending post.
     */
    Runnable timeoutTask = new NewOrderCountdownTask(this);
    //订单地点，用于搜索附近骑手的中心点
    private LatLonPoint orderPoint = null;

    //订单点或者定位的经纬度
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Parsed from the intent's JSON in initData and read by bindOrderInfo to fill the cached
     * fields and rows.
     */
    OrderInfo orderInfo;

    /**
     * knightList holds knights reported by the nearby query; nearbyKnights is the same set sorted
     * by distance from (latitude, longitude), and it is what rejectToNextKnight walks.
     */
    Map<String, KnightsInfo> knightsMap = new HashMap<>();
    ArrayList<KnightsInfo> knightList = new ArrayList<>();
    List<KnightsInfo> nearbyKnights = new ArrayList<>();
    String orderStatus = "";
    //取消订单的客户电话
    String customerPhone = "";
    /**
     * Used only as a fallback search centre when the order type gives no orderPoint.
     */
    private AMapLocation currentLocation;

    /**
     * 查找骑手在列表中的下标，没有则返回-1
     */
    int indexOfKnight(KnightsInfo knight) {
        // The loop scans the whole list without stopping early, so if an id appears twice the last
        // position wins.
        int ret = -1;
        for (int i = 0; i < knightList.size(); i++) {
            KnightsInfo k = knightList.get(i);
            if (knight.getId().equals(k.getId())) {
                ret = i;
            }
        }
        return ret;
    }

    /**
     * 移除骑手
     */
    public final void removeKnight(KnightsInfo knight) {
        // After a removal, nearbyKnights is rebuilt from knightList and re-sorted around
        // (latitude, longitude), so the list rejectToNextKnight walks stays in step. An unknown
        // knight leaves both lists untouched.
        int index = indexOfKnight(knight);
        if (index != -1) {
            knightList.remove(index);
            nearbyKnights = GeoMapUtils.sortByDistance(knightList, latitude, longitude);
        }
    }


    @SuppressLint("SetTextI18n")
    private void bindOrderInfo() {
        //我的位置经纬度
        if (PageNavigator.isActivityAlive(MainActivity.class)) {
            // If MainActivity is not alive, currentLocation keeps its previous value, which may be
            // null.
            MainActivity mainActivity = PageNavigator.getActivity(MainActivity.class);
            if (mainActivity != null) {
                currentLocation = mainActivity.getCurrentLocation();
            }
        }

        // These are cached in members because rejectToNextKnight and the rows below read them
        // later.
        knightType = orderInfo.getKnight_type();
        isShareOrder = orderInfo.getIs_share_order();
        goodWeight = orderInfo.getGood_weight();
        remoteCharge = orderInfo.getRemote_charge();
        knightCarType = orderInfo.getKnight_car_type();

        String startTime = orderInfo.getStart_time();
        String remark = orderInfo.getRemark();
        String knightGoodName = orderInfo.getKnight_good_name();
        String orderCharge = orderInfo.getSubtotal();
        String orderDistance_km = orderInfo.getDistance();
        String orderDistance = "0.00";
        // If AppHelper.formatDecimal throws, the distance rows show the fallback "0.00".
        try {
            orderDistance = AppHelper.formatDecimal(orderDistance_km, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String recieverAddress = orderInfo.getReciever_address();
        if ("1".equals(isShareOrder)) {
            neworderIsshare.setText("可拼单");
        } else {
            neworderIsshare.setText("不可拼单");
        }

        // Each order type sets orderPoint to the place the search starts from: the queue point for
        // type 3, the buy point for type 2, and the sender point for types 1, 4 and 5. Each type
        // then appends its own rows. An unlisted type adds no rows and leaves orderPoint null, so
        // the centre falls back to currentLocation.
        if ("3".equals(knightType)) {
            //3.代排队
            neworderType.setText("代排队");
            String listContent = orderInfo.getList_content();
            String listAddress = orderInfo.getList_address();
            orderPoint = orderInfo.getListPoint();

            String listTime = orderInfo.getList_time();
            String frontMoney = orderInfo.getFront_money();
            //订单号
            neworderGoodname.setText("订单号:" + orderId);
            addInfoRow("排队内容:" + listContent);
            addInfoRow("排队地址:" + listAddress);
            addInfoRow("定金:" + frontMoney + "元");
            // list_time is parsed as an integer and formatted as a duration; if it is not a
            // number, the raw string is shown.
            try {
                listTime = CommonUtil.formatDuration(Integer.parseInt(listTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            addInfoRow("排队时间:" + listTime);
            addInfoRow("出发时间:" + startTime);

        } else if ("2".equals(knightType)) {
            //2.帮我买
            String buyAddress = orderInfo.getBuy_address();
            orderPoint = orderInfo.getBuyPoint();
            String frontMoney = orderInfo.getFront_money();
            String distribution = orderInfo.getKnight_charge();
            neworderType.setText("帮我买");
            neworderGoodname.setText("订单号:" + orderId);
            addInfoRow("购买地址:" + buyAddress);
            addInfoRow("收货地址:" + recieverAddress);
            addInfoRow("订单距离:" + orderDistance + "公里");
            addInfoRow("定金:" + frontMoney + "元");
            addInfoRow("配送费:" + distribution + "元");
            addInfoRow("总金额:" + orderCharge + "元");
            addInfoRow("备注:" + remark);

        } else if ("1".equals(knightType)) {
            //1.帮我送
            String senderAddress = orderInfo.getSender_address();
            orderPoint = orderInfo.getSenderPoint();
            neworderType.setText("帮我送");
            neworderGoodname.setText("订单号:" + orderId);
            addInfoRow("发货地址:" + senderAddress);
            addInfoRow("收货地址:" + recieverAddress);
            addInfoRow("订单距离:" + orderDistance + "公里");
            addInfoRow("重量:" + goodWeight + "公斤");
            addInfoRow("配送费:" + orderCharge + "元");
            addInfoRow("总金额:" + orderCharge + "元");
            addInfoRow("备注:" + remark);

        } else if ("4".equals(knightType)) {
            //4.同城货运
            String senderAddress = orderInfo.getSender_address();
            orderPoint = orderInfo.getSenderPoint();
            neworderType.setText("同城货运");
            // Freight orders show the goods name in the header and move the order number into the
            // first row.
            neworderGoodname.setText("商品类型:" + orderInfo.getKnight_good_name());
            addInfoRow("订单号:" + orderId);
            addInfoRow("发车时间:" + startTime);
            addInfoRow("发货地址:" + senderAddress);
            addInfoRow("收货地址:" + recieverAddress);
            addInfoRow("代收费:" + remoteCharge + "元");
            addInfoRow("车辆类型：" + knightCarType);
            addInfoRow("重量:" + goodWeight + "公斤");
            addInfoRow("配送费:" + orderCharge + "元");
            addInfoRow("备注:" + remark);

        } else if ("5".equals(knightType)) {
            //5.帮我取
            String senderAddress = orderInfo.getSender_address();
            orderPoint = orderInfo.getSenderPoint();
            neworderType.setText("帮我取");
            neworderGoodname.setText("订单号:" + orderId);
            addInfoRow("取货地址:" + senderAddress);
            addInfoRow("收货地址:" + recieverAddress);
            addInfoRow("订单距离:" + orderDistance + "公里");
            addInfoRow("重量:" + goodWeight + "公斤");
            addInfoRow("配送费:" + orderCharge + "元");
            addInfoRow("总金额:" + orderCharge + "元");
            addInfoRow("备注:" + remark);
        }


        //监听是否有骑手拒绝该单
        try {
            // A failure to register is only logged, and the rest of the setup continues.
            TelteriaRepository.getInstance().addOrderFieldListener(orderId, "reject_knight_id", new RejectedKnightsListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The search centre is the order's point when known, else the knight's location; with
        // neither, latitude and longitude stay 0.0.
        if (orderPoint != null) {
            latitude = orderPoint.getLatitude();
            longitude = orderPoint.getLongitude();
        } else if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
        }

        // A 0.0 coordinate is treated as unresolved, so no query starts; the nearbyQuery null
        // check allows at most one query per activity. Results go to geoListener with a radius
        // argument of 5.
        if (nearbyQuery == null && latitude != 0 && longitude != 0) {
            try {
                nearbyQuery = TelteriaRepository.getInstance().queryOnlineNearby(latitude, longitude, 5, geoListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addInfoRow(CharSequence info) {
        // Inflating with no parent means the row's root layout attributes are not applied. Rows
        // are appended after existing ones and never cleared, so each call adds one more row.
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_neworderinfo, null);
        TextView tv = (TextView) rowView.findViewById(R.id.cell_orderinfo);
        tv.setText(info);
        neworderData.addView(rowView);
    }

    /**
     * Field initializers run during construction, so geoListener already exists when initData
     * later passes it to the query.
     */
    private GeoQueryEventListener geoListener = new NewOrderGeoQueryListener(this);

    /**
     * 点击自动分配
     */
    @OnClick({R.id.neworder_orderback, R.id.neworder_accept, R.id.neworder_reload})
    public void onViewClicked(View view) {
        // orderback rejects at once and passes the order on, reload asks for confirmation first,
        // and accept posts the acceptance.
        switch (view.getId()) {
            case R.id.neworder_orderback:
                rejectToNextKnight();
                break;

            case R.id.neworder_reload:
                showRejectDialog();
                break;

            case R.id.neworder_accept:
                //接单
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getResources().getString(R.string.no_network));
                } else {
                    // Alerts and listeners are torn down before the request is sent, so they stop
                    // whatever the reply is.
                    releaseResources();

                    // Sends knight_id, order_id, the app name and the default city; the reply is
                    // handled by AcceptOrderCallback.
                    RequestParams params = new RequestParams(this);
                    params.put("knight_id", knightId);
                    params.put("order_id", orderId);
                    params.put("appname", "雅快");
                    params.put("company", AppConfig.defaultCity);
                    Log.e(logTag, "url>>>https://api.delivery.example/knightv1/KnightAcceptOrder");
                    Log.e(logTag, "params>>>" + params.toString());
                    HttpClient.post("https://api.delivery.example/knightv1/KnightAcceptOrder", params, new AcceptOrderCallback(this));
                }
                break;
        }
    }

    /**
     * Recomputes the search centre the same way bindOrderInfo does before asking. The "是" button
     * gets NewOrderButtonListener and "否" gets no listener.
     */
    private void showRejectDialog() {
        if (orderPoint != null) {
            latitude = orderPoint.getLatitude();
            longitude = orderPoint.getLongitude();
        } else if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
        }
        showConfirmDialog("温馨提示", "是否拒绝该订单", "是", "否",
                new NewOrderButtonListener(this), null);
    }

    /**
     * 停止倒计时、铃声和震动，移除监听
     */
    final void releaseResources() {
        // Each step checks its field first, and the player, query and status reference are nulled
        // once released. This lets accept, reject and onDestroy each call this method in turn.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }

        // stop comes before release; nulling the field makes a later call skip the released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (vibrator != null) {
            vibrator.cancel();
        }

        if (nearbyQuery != null) {
            nearbyQuery.removeGeoQueryEventListener(geoListener);
            nearbyQuery = null;
        }

        // The reference and the listener are both nulled after removal, so a repeat call skips
        // this block.
        if (orderStatusRef != null && statusListener != null) {
            orderStatusRef.removeEventListener(statusListener);
            orderStatusRef = null;
            statusListener = null;
        }
    }

    /**
     * 重新派单
     */
    final void redispatch() {
        //重新派单
        rejectToNextKnight();
    }

    /**
     * Registered in initData on the order's status field; releaseResources removes it and sets
     * this field to null.
     */
    private ValueEventListener statusListener = new OrderCancelListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.pop_neworder;
    }

    /**
     * super is not called, so back never closes the page; the knight gets the reject prompt
     * instead.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键，改为拒单提示
        showRejectDialog();
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        Log.e(logTag, "initDatas>>>>");
        //锁屏状态下显示
        Window wd = this.getWindow();
        // These flags let the window appear over the lock screen, dismiss the keyguard, wake the
        // screen and keep it on while the order waits.
        wd.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //宽高
        wd.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Intent intent = getIntent();
        if (intent != null) {
            String order = intent.getStringExtra("order");
            // The order arrives as a JSON string in the "order" extra.
            orderInfo = JSON.parseObject(order, OrderInfo.class);
            String knightGoodName = orderInfo.getKnight_good_name();
            orderId = orderInfo.getOrder_id();
            String accecptNewOrderIds = AppHelper.getPreference(context, "lastorder_ids");
            //订单号不为空
            if (!"".equals(orderId)) {
                // Ids are appended with a trailing comma: if the preference held "a," and this
                // order is "b", it becomes "a,b,".
                AppHelper.savePreference(context, "lastorder_ids",
                        accecptNewOrderIds + orderId + ",");

                ((MyApplication) getApplicationContext()).upDriverisoffline("1");

                // knightId must be loaded before bindOrderInfo, because accept and reject both
                // send it and rejectToNextKnight excludes it as a candidate.
                knightId = AppHelper.getPreference(context, "knight_id");
                bindOrderInfo();

                //震动+铃声
                mediaPlayer = new MediaPlayer();
                vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                // The pattern waits 800 ms and buzzes 50 ms. With repeat index 2 it then keeps
                // cycling a 0 ms pause and a 3000 ms buzz until cancelled.
                vibrator.vibrate(new long[]{800, 50, 0, 3000}, 2);

                try {
                    //监听订单状态
                    orderStatusRef = TelteriaRepository.getInstance().addOrderListener(
                            orderId, "status", statusListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The countdown restarts at 30, and the first tick is posted one second later.
                countdown = 30;
                if (handler != null) {
                    handler.postDelayed(timeoutTask, 1000);
                }

                try {
                    //循环播放
                    mediaPlayer.setLooping(true);
                    // The raw resource is handed over by file descriptor, offset and length. The
                    // stream type is set before prepare, because the player applies it there, so
                    // ring volume governs playback. Any failure is only logged, and vibration and
                    // the countdown keep running.
                    AssetFileDescriptor afd = getResources()
                            .openRawResourceFd(R.raw.neworder);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                    afd.close();
                    //铃声
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // An empty order id closes the page without any alert.
                finish();
            }
        } else {

            finish();
        }
    }

    /**
     * 寻找合适骑手
     */
    public final void rejectToNextKnight() {
        //找到附近骑手
        double goodWeightDouble = 0;
        // A goodWeight that does not parse stays 0, so any knight with non-negative spare capacity
        // passes the weight test.
        try {
            goodWeightDouble = Double.parseDouble(goodWeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "-1" marks that no candidate has been found yet.
        String nextKnightIds = "-1";
        if (nearbyKnights != null && nearbyKnights.size() > 0) {
            // Knights are tried nearest first, because nearbyKnights is sorted by distance; the
            // first one that passes every test is chosen.
            for (int i = 0; i < nearbyKnights.size(); i++) {
                KnightsInfo knightInfo = nearbyKnights.get(i);
                String is_share_order = knightInfo.getIs_share_order();
                String real_weight = knightInfo.getReal_weight();
                String allow_weight = knightInfo.getAllow_weight();
                //去除符号
                double real_weight_double;
                double allow_weight_double;
                try {
                    String real_weight_s = real_weight.replaceAll("斤", "");
                    String allow_weight_s = allow_weight.replaceAll("斤", "");
                    real_weight_double = Double.parseDouble(real_weight_s);
                    allow_weight_double = Double.parseDouble(allow_weight_s);
                } catch (Exception e) {
                    // A knight whose weight is not a number is passed over.
                    continue;
                }

                // A knight is skipped when their is_share_order is "0" or their spare capacity is
                // below goodWeight. For example, allow "20斤" and real "5斤" leave 15, which is
                // enough for goodWeight 10 but not for 16.
                if ("0".equals(is_share_order) || allow_weight_double - real_weight_double < goodWeightDouble) {
                    continue;
                } else {
                    //排除已拒单的骑手和自己
                    String candidateId = nearbyKnights.get(i).getId();
                    // Wrapping both sides in commas matches whole ids only: with refusedKnightIds
                    // "12,34", ",12,34," contains ",34," but not ",3,". The knight's own id is
                    // excluded too.
                    if (("," + refusedKnightIds + ",").contains("," + candidateId + ",") || candidateId.equals(knightId)) {
                        continue;
                    } else {
                        nextKnightIds = candidateId;
                        break;
                    }
                }
            }
        }

        // A found id passes the order to that knight; otherwise an empty next_knight_id is sent.
        if (!"-1".equals(nextKnightIds)) {
            //有骑手，重新派单
            rejectOrder(nextKnightIds);
        } else {
            //无骑手，订单重新看
            rejectOrder("");
        }
    }

    @Override
    public void onDestroy() {
        // releaseResources runs after super.onDestroy, and the fields nulled afterwards make any
        // later release skip them.
        super.onDestroy();
        releaseResources();

        handler = null;
        mediaPlayer = null;
        vibrator = null;
    }

    /**
     * 拒绝订单
     */
    private void rejectOrder(String nextKnightId) {
        //拒接订单
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Without a network only a toast appears, and the ring, vibration and countdown keep
            // running.
            showToast(getResources().getString(R.string.no_network));
        } else {
            // Teardown happens before the post, as it does on acceptance.
            releaseResources();

            // next_knight_id is empty when no eligible knight was found; the reply goes to
            // RejectOrderCallback.
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            params.put("next_knight_id", nextKnightId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);
            HttpClient.post("https://api.delivery.example/knightv1/KnightRefusedOrder", params, new RejectOrderCallback(this));
        }
    }

}
