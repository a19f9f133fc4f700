/*
 * Shows one courier order, lets the rider correct its weight, collection fee or addresses,
 * recalculates the price, and then confirms or submits the order. initData draws any cached copy
 * of the order at once, subscribes to the order's "price_difference_status" node, and posts a
 * fetch whose reply goes to OrderByNumberCallback. Edits pass through updateWeight or the async
 * drive-route search into orderInfo, and saveOrder writes that object back to preferences under
 * the order id. onViewClicked branches on knightType: types "1"/"4"/"5" confirm goods, type "3"
 * waits for online payment first, and other types submit through submitOrder. onDestroy detaches
 * the sync listeners.
 */
package com.renneno.knight.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.http.client.HttpClient;
import net.http.client.RequestParams;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.entity.Price;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;

import java.util.HashMap;
import net.http.client.CommonUtil;

/**
 * Implements the route-search listener so the drive result can reprice the order. The other three
 * route modes are ignored.
 */
public class ComfirmGoodsActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.subord_back)
    ImageView mSubordBack;
    @BindView(R.id.subord_fresh)
    TextView mSubordFresh;
    @BindView(R.id.subord_toptv)
    TextView mSubordToptv;
    @BindView(R.id.subord_ll)
    LinearLayout mSubordLl;
    @BindView(R.id.subord_orderid)
    TextView mSubordOrderid;
    @BindView(R.id.subord_ordertype)
    TextView mSubordOrdertype;
    @BindView(R.id.subord_time)
    TextView mSubordTime;
    @BindView(R.id.subord_sendaddress)
    TextView mSubordSendaddress;
    @BindView(R.id.subord_recievaddress)
    TextView mSubordRecievaddress;
    @BindView(R.id.subord_phone)
    TextView mSubordPhone;
    @BindView(R.id.subord_goodname)
    TextView mSubordGoodname;
    @BindView(R.id.subord_startprice)
    TextView mSubordStartprice;
    @BindView(R.id.subord_weight)
    TextView mSubordWeight;
    @BindView(R.id.subord_weightiv)
    ImageView mSubordWeightiv;
    @BindView(R.id.subord_weightll)
    LinearLayout mSubordWeightll;
    @BindView(R.id.tv_remote_charge)
    TextView mTvRemoteCharge;
    @BindView(R.id.ll_remote_price)
    LinearLayout mLlRemotePrice;
    @BindView(R.id.subord_weicharge)
    TextView mSubordWeicharge;
    @BindView(R.id.subord_subtotal)
    TextView mSubordSubtotal;
    @BindView(R.id.subord_remarker)
    EditText mSubordRemarker;
    @BindView(R.id.ll_beizhu)
    LinearLayout mLlBeizhu;
    @BindView(R.id.subord_payonline)
    TextView mSubordPayonline;
    @BindView(R.id.subord_money)
    TextView mSubordMoney;
    /**
     * Read from preferences in initData. It is sent as knight_id in every post and used to reset
     * the rider's sync status.
     */
    String knightId = "";
    /**
     * Comes from the "order_id" intent extra. It is also the preference key under which saveOrder
     * caches the order JSON.
     */
    String orderId = "";
    AlertDialog editDialog;
    SyncReference orderReference;
    /**
     * Set only in the type "3" online-payment branch of onViewClicked. onDestroy removes
     * priceListener from it.
     */
    SyncReference payReference;
    /**
     * Built with this activity and attached to "price_difference_status" when a type "3" rider
     * asks the customer to pay online.
     */
    private ValueEventListener priceListener = new PayStatusListener(this);
    /**
     * Stays null until the cache or the server fills it. The types "1"/"4"/"5" pay-button branch
     * and submitOrder read it directly, so it must be set before those buttons are used.
     */
    OrderInfo orderInfo;
    /**
     * Selects the branches: "1"/"4"/"5" allow weight edits and goods confirmation, "2" submits a
     * buy order, and "3" submits a list order after online payment.
     */
    String knightType = "";
    // 下单请求状态
    private String goodsStatus = "";
    String defaultValue = "0";
    String defaultNumber = "0";
    /**
     * Parsed from the order's price JSON in showOrderInfo. It is the input to every fee
     * recalculation below.
     */
    Price price;
    // 记录在线支付的状态为：还未支付
    boolean onlinePaid = false;
    // 记录线上支付差价的状态
    boolean priceDifferencePaid = false;
    // 对应的差价状态节点的引用
    SyncReference priceDifferenceReference;
    ValueEventListener priceStatusListener = new PriceDifferenceListener(this);
    /**
     * Reassigned on every showEditDialog call, so it always points at the input of the most recent
     * dialog.
     */
    EditText dialogEditText;
    // 路线搜索
    private RouteSearch routeSearch;
    /**
     * A value of 0.0 means no new point was picked on this screen. onActivityResult then falls
     * back to the order's own point for the other end.
     */
    private double receiverLat = 0.0;
    private double receiverLng = 0.0;
    private double senderLat = 0.0;
    private double senderLng = 0.0;
    /**
     * Route endpoints. Both must be non-null before searchDriveRoute is called.
     */
    private LatLonPoint senderPoint = null;
    private LatLonPoint receiverPoint = null;

    @Override
    protected final int getLayoutId() {
        return R.layout.comfirm_goods_activity;
    }
    ValueEventListener orderListener = new PaymentStatusListener(this);
    @Override
    protected final void initData(Bundle savedInstanceState) {
        // Loaded before anything else so later requests carry the rider id.
        knightId = AppHelper.getPreference(context, "knight_id");
        // 初始化路线搜索
        routeSearch = new RouteSearch(this);
        // The listener is set right after construction, so any later search reports back to
        // onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty id closes the screen with a toast in the else branches below.
            orderId = intent.getStringExtra("order_id");
            if (!TextUtils.isEmpty(orderId)) {
                try {
                    // 查询缓存中是否已有最新的数据
                    String dborder = AppHelper.getPreference(context, orderId);
                    // An empty cached string means nothing is stored, so the screen stays blank
                    // until the server replies.
                    Log.e(logTag, "dborder>>" + dborder);
                    if (!dborder.equals("")) {
                        // A parse failure is only logged. orderInfo then stays null until the
                        // fetch callback runs.
                        orderInfo = JSON.parseObject(dborder, OrderInfo.class);
                        showOrderInfo(orderInfo);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                try {
                    // Subscribes to the price-difference node for this order. Failures are logged
                    // and the screen still loads.
                    priceDifferenceReference = TelteriaRepository.getInstance().addOrderListener(orderId,
                            "price_difference_status", priceStatusListener);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Without a network nothing can be fetched, so the activity shows a toast and
                // finishes, even if a cached copy was drawn.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getResources().getString(R.string.noitems));
                    finish();
                } else {
                    RequestParams params = new RequestParams(this);
                    params.put("order_id", orderId);
                    params.put("appname", "雅快");
                    params.put("company", AppConfig.defaultCity);
                    // The reply is handled by OrderByNumberCallback, which receives this activity.
                    HttpClient.post("http://ps.courier.example/clientv1/ClientGetOrderById", params, new OrderByNumberCallback(this));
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
    // 绘制订单的信息
    void showOrderInfo(OrderInfo orderInfo) {
        ((MyApplication) getApplicationContext()).upDriverisoffline("1");
        // Parsed before the labels because the start-price label and later fee math read price.
        price = JSON.parseObject(orderInfo.getOrder_price(), Price.class);
        Log.e(logTag, "orderinfo>>" + JSON.toJSONString(orderInfo));
        // 骑士类型
        knightType = orderInfo.getKnight_type();
        // Stored so that when only one address is changed later, the route search still has the
        // other end.
        senderPoint = orderInfo.getSenderPoint();
        receiverPoint = orderInfo.getRecieverPoint();
        // 订单信息
        setStyledLabel(mSubordOrderid, "订单编号：", orderInfo.getOrder_id());
        // Every label goes through setStyledLabel so labels and values share one grey/dark colour
        // pair.
        setStyledLabel(mSubordTime, "订单时间：", orderInfo.getStart_time());
        // 发货地址
        setStyledLabel(mSubordSendaddress, "发货地址：", orderInfo.getSender_address());
        // 收货地址
        setStyledLabel(mSubordRecievaddress, "收货地址：", orderInfo.getReciever_address());
        // 客户电话
        String sendphone = orderInfo.getSender_phone();
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the icon's
        // minimum size first.
        Drawable phoneIcon = context.getResources().getDrawable(R.drawable.phone_gray);
        phoneIcon.setBounds(0, 0, phoneIcon.getMinimumWidth(), phoneIcon.getMinimumHeight());
        mSubordPhone.setCompoundDrawablePadding(CommonUtil.dpToPx(10.0F));
        // Places the phone icon at the right end of the text. A tap on this view dials the sender
        // through onViewClicked.
        mSubordPhone.setCompoundDrawables(null, null, phoneIcon, null);
        mSubordPhone.setGravity(Gravity.CENTER_VERTICAL);
        // Same colours as setStyledLabel, but called directly after the drawable setup.
        AppHelper.setColoredText(mSubordPhone, "客户电话：", sendphone, "#b2b2b2", "#4a4a4a");
        // 物品类型
        setStyledLabel(mSubordGoodname, "物品类型：", TextUtils.isEmpty(orderInfo.getKnight_good_name()) ? "其他" : orderInfo.getKnight_good_name());
        // 起步价格
        setStyledLabel(mSubordStartprice, "起步价格：", price.getPrice() + "元");
        // 物品重量
        setStyledLabel(mSubordWeight, "物品重量：", orderInfo.getGood_weight() + "公斤");
        // 重量计费
        setStyledLabel(mSubordWeicharge, " 重量计费：", orderInfo.getWeight_charge() + "元");
        // 代收价格
        setStyledLabel(mTvRemoteCharge, "代收费用：", orderInfo.getRemote_charge() + "元");
        // 总计金额
        AppHelper.setColoredText(mSubordSubtotal, "总计金额：", orderInfo.getSubtotal() + "元",
                "#b2b2b2", "#fb8b2f");
    }

    // 设置订单的样式
    static void setStyledLabel(TextView textView, String label, String value) {
        // The label is shown in grey #b2b2b2 and the value in dark #4a4a4a.
        AppHelper.setColoredText(textView, label, value, "#b2b2b2", "#4a4a4a");
    }

    /**
     * A single handler serves all eight clickable views and dispatches on view id.
     */
    @OnClick({R.id.subord_back, R.id.subord_fresh, R.id.subord_weightll, R.id.subord_payonline,
            R.id.subord_money, R.id.subord_ll, R.id.ll_remote_price, R.id.subord_phone})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden before any branch runs, so remark entry always ends on a
        // tap.
        toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.ll_remote_price:
                // "remote" matches neither "name" nor "weight", so showEditDialog takes its last
                // branch and edits the collection fee.
                showEditDialog("remote");
                break;
            case R.id.subord_money:
                // Type "3" asks to confirm the money button's current text. All other types ask
                // whether to start service. Each dialog uses its own pair of listeners.
                if ("3".equals(knightType)) {
                    showConfirmDialog(
                            "温馨提示",
                            "确认" + mSubordMoney.getText() + "?",
                            "确认",
                            "取消",
                            new ConfirmGoodsFirstClickListener(this),
                            new ConfirmGoodsSecondClickListener(this),
                            false);
                } else {
                    showConfirmDialog(
                            "温馨提示",
                            "确认要开始服务吗?",
                            "确认",
                            "取消",
                            new ConfirmGoodsThirdClickListener(this),
                            new ConfirmGoodsFourthClickListener(this),
                            false);
                }
                break;

            case R.id.subord_back:
                finish();
                break;
            case R.id.subord_fresh:
                // 刷新订单状态
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getResources().getString(R.string.noitems));
                } else {
                    RequestParams params = new RequestParams(this);
                    params.put("order_id", orderId);
                    params.put("appname", "雅快");
                    params.put("company", AppConfig.defaultCity);
                    // Refreshes the open order. The reply is handled by RefreshOrderInfoCallback.
                    HttpClient.post("http://ps.courier.example/knight_orders/fresh_undone_order_new", params, new RefreshOrderInfoCallback(this));
                }
                break;
            case R.id.subord_weightll:
                // The weight row can be edited only for types "1", "4" and "5". For other types
                // the tap does nothing.
                if ("1".equals(knightType) || "4".equals(knightType) || "5".equals(knightType)) {
                    showEditDialog("weight");
                }
                break;
            case R.id.subord_phone:
                // Dials only when an order is loaded and it has a sender phone.
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getSender_phone())) {
                    CommonUtil.callPhone(orderInfo.getSender_phone());
                }
                break;
            case R.id.subord_payonline:

                // Types "1"/"4"/"5" either finish locally (status "10") or post the goods
                // confirmation with all current order fields.
                if ("1".equals(knightType) || "4".equals(knightType) || "5".equals(knightType)) {
                    // 物品确认 接单 改变订单状态
                    if ("10".equals(goodsStatus)) {
                        // 物品确认 接单前删除存在本地的图片
                        CommonUtil.deleteFile(orderId + "goodphoto1.png", 0);
                        // The three local goods photos are named by order id plus an index, so all
                        // three are removed.
                        CommonUtil.deleteFile(orderId + "goodphoto2.png", 0);
                        CommonUtil.deleteFile(orderId + "goodphoto3.png", 0);
                        try{
                            // Clears the rider's current order and then sets rider status "0".
                            // Both calls share one try, so if the first one throws, the second is
                            // skipped.
                            TelteriaRepository.getInstance().clearCurrentOrder(knightId);
                            //更改骑士状态
                            String status = "0";
                            TelteriaRepository.getInstance().updateKnightStatus(knightId, status);
                        }catch (Exception e){
                            ThrowableExtension.printStackTrace(e);
                        }
                        ((MyApplication) getApplicationContext()).upDriverisoffline("0");
                        // Drops the cached JSON so this order is not redrawn from stale data
                        // later.
                        AppHelper.removePreference(context, orderId);
                        // Returns to the main page with five empty arguments.
                        PageNavigator.withActivity(activity).openMain("", "", "", "", "");
                    } else {
                        // goodName is "" unless set elsewhere. A non-empty value replaces the
                        // order's goods name before it is sent.
                        if(!goodName.equals("")){
                            // 更新订单详情显示
                            orderInfo.setKnight_good_name(goodName);
                        }
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            showToast(getResources().getString(R.string.noitems));
                        } else {
                            // 备注
                            String remark = mSubordRemarker.getText().toString().trim();
                            // Every field comes from orderInfo, so this includes any weight, fee
                            // or address edits already saved into it.
                            RequestParams params = new RequestParams(this);
                            params.put("knight_id", knightId);
                            params.put("order_id", orderId);
                            params.put("sender_phone", orderInfo.getSender_phone());
                            params.put("sender_address", orderInfo.getSender_address());
                            params.put("sender_latitude", orderInfo.getSender_lat());
                            params.put("sender_longitude", orderInfo.getSender_lng());
                            params.put("reciever_phone", orderInfo.getReciever_phone());
                            params.put("reciever_address", orderInfo.getReciever_address());
                            params.put("reciever_latitude", orderInfo.getReciever_lat());
                            params.put("reciever_longitude", orderInfo.getReciever_lng());
                            params.put("good_name", orderInfo.getKnight_good_name());
                            params.put("knight_charge", orderInfo.getKnight_charge());
                            params.put("good_weight", orderInfo.getGood_weight());
                            params.put("subtotal", orderInfo.getSubtotal());
                            params.put("distance", orderInfo.getDistance());
                            params.put("distance_charge", orderInfo.getDistance_charge());
                            params.put("weight_charge", orderInfo.getWeight_charge());
                            // 代收费用加入请求
                            params.put("remote_charge", orderInfo.getRemote_charge());
                            // The remark is trimmed. An empty remark is sent as "".
                            params.put("remark", TextUtils.isEmpty(remark) ? "" : remark);
                            params.put("appname", "雅快");
                            params.put("company", AppConfig.defaultCity);
                            // The server reply is handled by ConfirmGoodsUpdateCallback.
                            HttpClient.post("http://ps.courier.example/knightv1/KnightConfirmGoodSender", params, new ConfirmGoodsUpdateCallback(this));
                        }
                    }
                } else {
                    if (knightType.equals("3")) {
                        // First tap: disable and restyle the button, announce the request, write
                        // "0" to the status node, hide the money button, then listen for the node
                        // to change.
                        if (!onlinePaid) {
                            // 点击切换样式，等待支付结果
                            mSubordPayonline.setEnabled(false);
                            mSubordPayonline.setBackgroundResource(R.drawable.dingdan_btn1);
                            // 提示
                            speakText("让用户在线支付");
                            // 设置在线支付的支付状态
                            HashMap<String, Object> map = new HashMap<>();
                            // The "0" is written before the listener is attached, so the
                            // listener's first reading starts from the waiting state.
                            map.put("price_difference_status", "0");
                            try {
                                mSubordMoney.setVisibility(View.GONE);
                                TelteriaRepository.getInstance().updateOrder(orderId, map);
                                // 增加在线支付的状态的监听
                                payReference = TelteriaRepository.getInstance().addOrderListener(orderId, "price_difference_status", priceListener);
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        } else {
                            // 已经收到结果，直接支付订单
                            submitOrder(mSubordRemarker.getText().toString().trim(), "1");
                        }
                    } else if (orderInfo != null) {
                        // Gate example: price_difference "5.5" with source "1" and
                        // priceDifferencePaid false shows "not paid yet". With source "4", or a
                        // difference of "0", the order submits directly.
                        if (!TextUtils.isEmpty(orderInfo.getPrice_difference()) && Double.parseDouble(orderInfo.getPrice_difference()) > 0
                                && !"4".equals(orderInfo.getSource()) && !"0".equals(orderInfo.getSource())) {
                            if (priceDifferencePaid) {
                                // 表示骑士已经收到用户线上支付的差价
                                submitOrder(mSubordRemarker.getText().toString().trim(), "1");
                            } else {
                                showToast("用户还未支付差价!");
                            }
                        } else {
                            // No outstanding difference, so submit with pay style "1".
                            submitOrder(mSubordRemarker.getText().toString().trim(), "1");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    final void onStartServiceCancelClick() {
        dismissConfirmDialog();
    }

    // 以支付方式 0 提交订单
    final void submitRemark() {
        // Same as the online submit path, except that pay style "0" is sent.
        submitOrder(mSubordRemarker.getText().toString().trim(), "0");
    }

    // 现金支付
    final void payCash() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.noitems));
        } else {
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);
            // Cash payment. The reply goes to CashPaymentCallback.
            HttpClient.post("https://ps.courier.example/knightv1/KnightPayCash", params, new CashPaymentCallback(this));
        }
    }

    // 取消确认对话框
    final void onCancelClick() {
        dismissConfirmDialog();
    }

    // 重量或物品编辑框
    private void showEditDialog(final String type) {
        // Inflated without a parent because the AlertDialog hosts it.
        View view = LayoutInflater.from(context).inflate(R.layout.select_location_dialog, null);
        // A new dialog is built on every call and replaces editDialog, so only the latest dialog
        // is reachable through the field.
        editDialog = new AlertDialog.Builder(context, R.style.dialog_load).create();
        editDialog.setView(view);
        editDialog.setCancelable(true);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.show();
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        dialogEditText = view.findViewById(R.id.dialog_input);
        // "name" allows free text through the char filter. The other types use a numeric keyboard
        // with decimalInputFilter(4).
        if (type.equals("name")) {
            dialogEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            dialogEditText.setFilters(new InputFilter[]{AppHelper.createCharFilter()});
            dialogTitle.setText("修改物品名称");
            dialogEditText.setHint("请确认物品名称");
        } else if (type.equals("weight")) {
            dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogEditText.setFilters(new InputFilter[]{AppHelper.decimalInputFilter(4)});
            dialogTitle.setText("修改物品重量");
            dialogEditText.setHint("请确认物品重量");
        } else {
            // Any type other than "name" or "weight" lands here, including "remote".
            dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogEditText.setFilters(new InputFilter[]{AppHelper.decimalInputFilter(4)});
            dialogTitle.setText("修改代收计费");
            dialogEditText.setHint("请确认代收计费");
        }
        view.findViewById(R.id.dialog_cancle).setOnClickListener(new DismissDialogListener(this));
        // The listener gets the type string so it knows which order field the entered value
        // belongs to.
        view.findViewById(R.id.dialog_ok).setOnClickListener(new EditFieldClickListener(this, type));
        // ConfirmDismissListener runs however the dialog closes: cancel, outside touch or OK.
        editDialog.setOnDismissListener(new ConfirmDismissListener(this));
    }

    // 规划驾车路线，用于重新计算订单价格
    private void searchDriveRoute(final int style, final int strategy) {
        // Logs whether both endpoints exist. Both callers already check this before calling.
        Log.e(logTag,"开始搜索路径规划方案>>>" + (senderPoint != null && receiverPoint != null));

        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(senderPoint, receiverPoint);
        // The query is built from the two endpoints with mode 0 and no extra waypoints or avoided
        // areas. The style and strategy arguments do not reach the query.
        RouteSearch.DriveRouteQuery mQueryDrive = new RouteSearch.DriveRouteQuery(
                mFromAndTo, 0, null, null, "");
        // Asynchronous; the result arrives in onDriveRouteSearched on the listener set in
        // initData.
        routeSearch.calculateDriveRouteAsyn(mQueryDrive);
    }

    // 提交订单
    private void submitOrder(String remark, String payStyle) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.noitems));
        } else {
            // The buy-order endpoint is the default, so types other than "2" and "3" also post
            // here, without the type-specific fields.
            String submitUrl = "https://ps.courier.example/knightv1/KnightSubmitBuyOrder";
            RequestParams params = new RequestParams(this);
            // 帮买和代购
            if (knightType.equals("2")) {
                submitUrl = "https://ps.courier.example/knightv1/KnightSubmitBuyOrder";
                // 购买地址
                params.put("buy_address", orderInfo.getBuy_address());
                params.put("buy_lat", orderInfo.getBuy_lat());
                params.put("buy_lng", orderInfo.getBuy_lng());
                params.put("weight_charge", orderInfo.getWeight_charge());
                // The start charge is taken from price, which showOrderInfo must already have
                // parsed.
                params.put("start_charge", price.getPrice());
                // 距离费用
                params.put("distance_charge", orderInfo.getDistance_charge());
            } else if (knightType.equals("3")) {
                submitUrl = "https://ps.courier.example/knightv1/KnightSubmitListOrder";
                params.put("knight_charge", orderInfo.getKnight_charge());
                params.put("list_address", orderInfo.getList_address());
                params.put("list_lat", orderInfo.getList_address_lat());
                params.put("list_lng", orderInfo.getList_address_lng());
                // Type "3" sends "paystyle" "1" in addition to the generic "pay_style" added
                // below.
                params.put("paystyle", "1");
            }
            // 距离
            params.put("distance", orderInfo.getDistance());
            // 总金额
            params.put("subtotal", orderInfo.getSubtotal());
            // 收货地址
            params.put("reciever_address", orderInfo.getReciever_address());
            params.put("reciever_lat", orderInfo.getReciever_lat());
            params.put("reciever_lng", orderInfo.getReciever_lng());
            // 支付方式
            params.put("pay_style", payStyle);
            // 备注
            params.put("remark", remark);
            // 余额支付
            params.put("balance_pay", orderInfo.getBalance_pay());
            // 没有用优惠券
            params.put("voucher_id", "0");
            // The fields from here on are common to all types and are read from the current
            // orderInfo.
            params.put("front_money", orderInfo.getFront_money());
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);
            // All submit replies go to OrderReportCallback.
            HttpClient.post(submitUrl, params, new OrderReportCallback(this));
        }
    }

    // 缓存订单
    final void saveOrder() {
        String json = JSON.toJSONString(orderInfo);
        // Writes the whole order under its id, the same key initData reads back on the next open.
        AppHelper.savePreference(context, orderId, json);
    }

    // 修改物品重量后重新计算价格
    void updateWeight(String weight) {
        String priceStr = JSON.toJSONString(price);
        Log.e(logTag, "pricestr>>" + priceStr);
        // The old values are kept as fallbacks, so a failing calculation leaves the previous
        // charge and total in place.
        String weightCharge = orderInfo.getWeight_charge();
        String subTotal = orderInfo.getSubtotal();
        try {
            // The weight fee is computed from the typed weight and the parsed price rules.
            weightCharge = "" + AppHelper.calcWeightFee(weight, price);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        try {
            // The total is recomputed from the new weight and the order's current distance, so a
            // route change made earlier is included.
            subTotal = "" + AppHelper.calcWeightDistancePrice(weight, orderInfo.getDistance(), price);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The screen is updated first, then orderInfo, so both show the same values before
        // saveOrder persists them.
        AppHelper.setColoredText(mSubordSubtotal, "总计金额：", subTotal + "元", "#b2b2b2", "#fb8b2f");
        setStyledLabel(mSubordWeight, "物品重量：", weight + "公斤");
        setStyledLabel(mSubordWeicharge, "重量计费：", weightCharge + "元");
        orderInfo.setGood_weight(weight);
        orderInfo.setWeight_charge(weightCharge);
        orderInfo.setSubtotal(subTotal);
        saveOrder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. The code below assumes data is non-null when the
        // result is OK.
        if (resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            switch (requestCode) {
                // 10000 is the sender-address pick, and 10001 is the receiver pick. Both end with
                // a route search to reprice the order.
                case 10000:
                    String senderAddress = b.getString("title");
                    // A missing coordinate reads as 0, the same value that means "not picked".
                    senderLat = b.getDouble("lat", 0);
                    senderLng = b.getDouble("lon", 0);
                    // Only types "1"/"4"/"5" take the new sender. Other types still save and may
                    // search with their previous points.
                    if (knightType.equals("1") || knightType.equals("4") || knightType.equals("5")) {
                        orderInfo.setSender_address(senderAddress);
                        orderInfo.setSender_lat("" + senderLat);
                        orderInfo.setSender_lng("" + senderLng);
                        setStyledLabel(mSubordSendaddress, "发货地址：", senderAddress);
                        senderPoint = new LatLonPoint(senderLat, senderLng);
                        // 如果客户没有拖动收货地址则使用后台收货点
                        if(receiverLat == 0){
                            receiverPoint = orderInfo.getRecieverPoint();
                        }
                    }
                    saveOrder();
                    Log.e(logTag,"mStartPoint != null>>>>" + (senderPoint != null));
                    Log.e(logTag,"mEndPoint != null>>>>" + (receiverPoint != null));
                    // 开始计算价格
                    if (senderPoint != null && receiverPoint != null) {
                        searchDriveRoute(2, 0);
                    }
                    break;
                case 10001:
                    String recevieAddress = b.getString("title");
                    receiverLat = b.getDouble("lat", 0);
                    receiverLng = b.getDouble("lon", 0);
                    // 重设订单的信息
                    if (knightType.equals("1") || knightType.equals("4") || knightType.equals("5")) {
                        setStyledLabel(mSubordRecievaddress, "收货地址：", recevieAddress);
                    }
                    // The receiver fields are saved for every type. Only the label is limited to
                    // types "1"/"4"/"5".
                    orderInfo.setReciever_address(recevieAddress);
                    orderInfo.setReciever_lat("" + receiverLat);
                    orderInfo.setReciever_lng("" + receiverLng);
                    // 重新保存订单
                    saveOrder();
                    receiverPoint = new LatLonPoint(receiverLat, receiverLng);
                    // 如果客户没有拖动发货地址则使用后台发货点
                    if(senderLat == 0){
                        senderPoint = orderInfo.getSenderPoint();
                    }
                    Log.e(logTag,"mStartPoint != null>>>>" + (senderPoint != null));
                    Log.e(logTag,"mEndPoint != null>>>>" + (receiverPoint != null));
                    // 开始计算价格
                    if (senderPoint != null && receiverPoint != null) {
                        searchDriveRoute(2, 0);
                    }
                    break;
                case 1:
                    // Reads the path returned for the first goods photo and logs it.
                    String imgPath1 = b.getString("goodphoto1");
                    Log.e(logTag, "goodphoto1:" + imgPath1);
                    if (imgPath1 != null && !imgPath1.equals("")) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only driving routes are requested, so these callbacks are left empty.
     */
    @Override public void onBusRouteSearched(BusRouteResult result, int errorCode) {}
    @Override public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {}
    @Override public void onRideRouteSearched(RideRouteResult result, int errorCode) {}
    @Override
    public void onDriveRouteSearched(DriveRouteResult result,int errorCode) {
        // Every failure path (error code, null result or no paths) shows the same "path empty"
        // toast and leaves the order unchanged.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // 计算价格、了解到只有这一个属性改变了价格那么再次计算
                    String distance = ""+result.getPaths().get(0).getDistance()/1000.0;
                    try{
                        distance = AppHelper.formatDecimal(distance,1);
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                        // If formatting fails, the distance becomes "0", and the fee calculations
                        // below then use zero distance.
                        distance = "0";
                    }

                    // The old distance charge is the fallback if the calculation throws.
                    String distanceCharge = orderInfo.getDistance_charge();
                    try{
                        distanceCharge = ""+ AppHelper.calcDistanceFee(distance,price);
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }

                    String subTotal = orderInfo.getSubtotal();
                    try{
                        // The total uses the stored weight with the new distance, so an earlier
                        // weight edit is kept.
                        subTotal =""+ AppHelper.calcWeightDistancePrice(orderInfo.getGood_weight(), distance, price);
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }

                    AppHelper.setColoredText(mSubordSubtotal, "总计金额：", subTotal + "元",
                            "#b2b2b2", "#fb8b2f");
                    // Only the total label is redrawn. The distance and its charge are stored
                    // silently and sent on the next submit.
                    orderInfo.setSubtotal(subTotal);
                    orderInfo.setDistance(distance);
                    orderInfo.setDistance_charge(distanceCharge);
                    // 缓存当前订单
                    saveOrder();
                }else {
                    showToast(getResources().getString(R.string.path_empty));
                }
            }else {
                showToast(getResources().getString(R.string.path_empty));
            }
        }else {
            showToast(getResources().getString(R.string.path_empty));
        }
    }
    /**
     * Stays "" unless assigned elsewhere. When non-empty it overrides the goods name in the types
     * "1"/"4"/"5" confirmation.
     */
    String goodName = "";
    @Override
    public void onDestroy() {
        // Sync listeners hold this activity, so they are detached here to stop callbacks after the
        // screen is gone.
        super.onDestroy();
        // 移除监听对象和清空
        if (orderReference != null) {
            // orderListener is nulled together with its reference, so this block runs at most
            // once.
            orderReference.removeEventListener(orderListener);
            orderReference = null;
            orderListener = null;
        }
        // These references are set only when their flows ran, so each one is null-checked.
        if (payReference != null) payReference.removeEventListener(priceListener);
        if (priceDifferenceReference != null) priceDifferenceReference.removeEventListener(priceStatusListener);
    }
}
