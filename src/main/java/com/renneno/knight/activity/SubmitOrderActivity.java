/*
 * Shows one delivery order to the rider, lets them correct its details, and sends it back to the
 * server as confirmed or submitted. initData loads a cached JSON copy of the order from
 * preferences and then asks the server for a fresh copy. showOrderInfo fills the screen and sets
 * knightType and orderStatus, which every click branch later reads. Edits to addresses, weight or
 * goods name change the shared orderInfo. They also recompute fees from price, through the AMap
 * drive route callback or updateGoodWeight, and write the order back to preferences under orderId.
 * Package-private methods near the end are entry points for the separate listener and callback
 * classes, which all receive this activity.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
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

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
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
 * Implements the AMap route listener so that a drive route planned after an address change comes
 * back to onDriveRouteSearched. The ride, bus and walk callbacks are left empty.
 */
public class SubmitOrderActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener{
    /**
     * Decides which layout showOrderInfo builds and which click branches apply. It is "" until an
     * order has been shown, so no type-specific branch runs before that.
     */
    String knightType = "";
    /**
     * Read from preferences in initData and sent with every rider-side request.
     */
    String knightId = "";
    /**
     * Taken from the launching intent. It is also the preference key under which the order JSON is
     * cached, and the prefix of the goods photo file names.
     */
    String orderId = "";
    @BindView(R.id.subord_toptv)
    TextView subordToptv;
    @BindView(R.id.subord_orderid)
    TextView subordOrderid;
    @BindView(R.id.subord_time)
    TextView subordTime;
    @BindView(R.id.subord_ordertype)
    TextView subordOrdertype;
    @BindView(R.id.tv_remote_charge_up)
    ImageView tv_remote_charge_up;
    @BindView(R.id.subord_sendaddress)
    TextView subordSendaddress;
    @BindView(R.id.subord_recievaddress)
    TextView subordRecievaddress;
    @BindView(R.id.subord_phone)
    TextView subordPhone;
    @BindView(R.id.subord_goodname)
    TextView subordGoodname;
    @BindView(R.id.subord_remarker)
    EditText subordRemarker;
    @BindView(R.id.subord_payonline)
    TextView subordPayonline;
    @BindView(R.id.subord_money)
    TextView subordMoney;
    @BindView(R.id.subord_startprice)
    TextView subordStartprice;
    @BindView(R.id.subord_subtotal)
    TextView subordSubtotal;
    @BindView(R.id.subord_goodmoney)
    TextView subordGoodmoney;
    @BindView(R.id.subord_goodchargedif)
    TextView subordGoodchargedif;

    @BindView(R.id.subord_odtime)
    TextView subordOdtime;
    @BindView(R.id.subord_dis)
    TextView subordDis;
    @BindView(R.id.subord_discharge)
    TextView subordDischarge;
    @BindView(R.id.subord_weight)
    TextView subordWeight;
    @BindView(R.id.subord_weightiv)
    ImageView subordWeightiv;
    @BindView(R.id.subord_weicharge)
    TextView subordWeicharge;
    @BindView(R.id.tv_remote_charge)
    TextView tv_remote_charge;
    @BindView(R.id.subord_goodphoto)
    LinearLayout subordGoodphoto;
    @BindView(R.id.subord_goodphotoiv)
    ImageView subordGoodphotoiv;
    @BindView(R.id.ll_beizhu)
    LinearLayout ll_beizhu;
    @BindView(R.id.subord_goodnamell)
    LinearLayout subord_goodnamell;
    /**
     * Pricing rules parsed from the order's order_price JSON. calcDistanceFee, calcWeightFee and
     * calcWeightDistancePrice use them when distance or weight changes.
     */
    Price price;
    /**
     * The order being edited. Every edit changes this object, and saveOrderLocal writes it back to
     * preferences.
     */
    OrderInfo orderInfo;
    /**
     * Holds the latest edit dialog so that the listener classes built with this activity can
     * dismiss it. Each showEditDialog call replaces it.
     */
    AlertDialog dialog;
    String frontMoney = "0";
    String subtotal = "0";
    /**
     * Input field of the current edit dialog, kept as a field so OrderEditClickListener can read
     * what was typed.
     */
    EditText dialogEditText;
    /**
     * Used only for queue orders (type "3"). Front money and the rider's charge are parsed from
     * the order, and payTotal is the larger of the two.
     */
    private double frontMoneyValue = 0;
    private double knightChargeFloat = 0;
    private double payTotal = 0;
    /**
     * True when the queue order's charge does not exceed the front money, so no price difference
     * is owed. When it is false, the submit button first asks the user to pay online instead of
     * submitting.
     */
    boolean priceDiffPaid = false;
    String voucherId = "0", voucherAmount = "0";
    /**
     * syncReference pairs with valueListener and priceDiffReference pairs with priceDiffListener.
     * onDestroy detaches any that are set.
     */
    SyncReference syncReference, priceDiffReference;
    @Override
    protected final int getLayoutId(){
        return R.layout.activity_submit_order;

    }
    /**
     * Loading happens in two stages: a cached copy is shown at once, then the server copy is
     * requested. The activity closes if the order id is empty or the device is offline.
     */
    @Override
    protected final void initData(Bundle savedInstanceState){
         // The RouteSearch must exist before any address result arrives in onActivityResult,
         // because planRoute calls it directly.
         knightId = AppHelper.getPreference(context, "knight_id");
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        Intent intent = getIntent();
        if (intent!=null){
            orderId = intent.getStringExtra("order_id");
            if (!orderId.equals("")){
                // Cache loading is wrapped so that a missing or malformed cached order only prints
                // a stack trace. The server request below still runs.
                try {
                    String dborder = AppHelper.getPreference(context, orderId);
                    Log.e(logTag,"dborder>>"+dborder);
                    if (!dborder.equals("")){
                        //加载缓存的订单信息
                        orderInfo = JSON.parseObject(dborder,OrderInfo.class);
                        // Showing the cached copy first gives the rider data before the network
                        // reply. OrderInfoCallback3 then handles the server copy.
                        showOrderInfo(orderInfo);
                    }
                }catch (Exception ex){ ThrowableExtension.printStackTrace(ex); }
                // Offline with no way to refresh the order, the screen closes even if a cached
                // copy was just shown.
                if (NetworkUtils.isNetworkAvailable(context)){
                    RequestParams params = new RequestParams(this);
                    params.put("order_id",orderId);
                    params.put("appname", "示例跑腿");
                    params.put("company", AppConfig.defaultCity);
                    HttpClient.post("http://ps.example/clientv1/ClientGetOrderById",params,new OrderInfoCallback3(this));

                }else{
                    showToast(getResources().getString(R.string.noitems));
                    finish();
                }
            }else{
                showToast("订单有误....");
                finish();
            }
        }else{
            showToast("订单有误....");
            finish();
        }
        ((MyApplication)this.getApplicationContext()).upDriverisoffline("1");
  }
  /**
   * Rebuilds the whole screen from one order. It runs again each time a fresh copy arrives, so
   * every branch sets both visibility and text rather than relying on earlier state.
   */
  void showOrderInfo(OrderInfo order){
      ((MyApplication)this.getApplicationContext()).upDriverisoffline("1");
      // A missing or non-JSON order_price leaves price unusable, and the start price line below
      // would then throw.
      price = JSON.parseObject(order.getOrder_price(),Price.class);
      String ti=JSON.toJSONString(order);
      Log.e(logTag,"orderinfo>>"+ti);
      knightType = order.getKnight_type();
        setLabeledText(subordOrderid,"订单编号：",order.getOrder_id());
      AppHelper.setColoredText(subordSubtotal,"总计金额：",order.getSubtotal()+"元","#b2b2b2","#fb8b2f");
      setLabeledText(subordOdtime,"订单时间：",order.getCreated_at());//显示订单创建时间
      // The start price always gets two decimals: "8" shows as "8.00元". A non-numeric price throws
      // NumberFormatException out of this method.
      setLabeledText(subordStartprice,"起步价格：",String.format("%.2f",Double.parseDouble(price.getPrice())) + "元");
      // This is the phone's current time, not the order's time. The order's created_at goes into
      // subordOdtime instead.
      String nowTime = CommonUtil.formatDate("yyyy-MM-dd HH:mm:ss");
      setLabeledText(subordTime,"订单时间：",nowTime);//显示系统当前时间
        // Types "4", "1" and "5" share one layout, labelled 同城货运, 帮我送 and 帮我取. Type "2" is 帮我买 and
        // type "3" is 代排队. Any other type leaves the labels already set above and nothing more.
        switch (knightType){
            case "4":
            case "1":
            case "5":
                // orderStatus is set only for these three types. The status checks in
                // onViewClicked are likewise reached only for them.
                orderStatus = order.getStatus();
                // Status "10" gives a read-only view: address rows are made unclickable, money
                // rows are hidden, and the main button becomes 返回首页. In onViewClicked that button
                // clears the order instead of submitting it.
                if (orderStatus.equals("10")){
                    subordToptv.setText("订单详情");
                    subordGoodmoney.setVisibility(View.GONE);
                    subordGoodchargedif.setVisibility(View.GONE);
                    subordMoney.setVisibility(View.GONE);
                    subordPayonline.setText("返回首页");
                    if ("4".equals(knightType)){
                        subordOrdertype.setText("同城货运");
                        ll_beizhu.setVisibility(View.GONE);
                        tv_remote_charge.setVisibility(View.VISIBLE);
                        tv_remote_charge_up.setVisibility(View.VISIBLE);
                        subordWeightiv.setVisibility(View.GONE);
                        subordDischarge.setVisibility(View.GONE);
                        subordDis.setVisibility(View.GONE);
                    }else if("1".equals(knightType)){
                        subordOrdertype.setText("帮我送");
                        subordTime.setVisibility(View.GONE);
                        subord_goodnamell.setClickable(false);
                    }else if("5".equals(knightType)){
                        subordOrdertype.setText("帮我取");
                        subordTime.setVisibility(View.GONE);
                        subord_goodnamell.setClickable(false);
                    }
                    subordSendaddress.setClickable(false);
                    subordRecievaddress.setClickable(false);
                    subordWeightiv.setVisibility(View.GONE);
                    subordGoodphoto.setVisibility(View.GONE);
                    setLabeledText(subordSendaddress,"发货地址：",order.getSender_address());
                }else{
                    subordToptv.setText("确认物品");
                    subordPayonline.setText("修改完成");
                    if ("4".equals(knightType)){
                        subordOrdertype.setText("同城货运");
                        ll_beizhu.setVisibility(View.GONE);
                        tv_remote_charge_up.setVisibility(View.VISIBLE);
                        tv_remote_charge.setVisibility(View.VISIBLE);
                        subordWeightiv.setVisibility(View.GONE);
                        subordDischarge.setVisibility(View.GONE);
                        subordDis.setVisibility(View.GONE);
                        setLabeledText(subordSendaddress,"发货地址：",order.getSender_address());
                    }else if("1".equals(knightType)){
                        subordOrdertype.setText("帮我送");
                        subordWeightiv.setVisibility(View.VISIBLE);
                        subordTime.setVisibility(View.GONE);
                        subord_goodnamell.setClickable(false);
                        setLabeledText(subordSendaddress,"发货地址：",order.getSender_address());
                    }else if("5".equals(knightType)){
                        subordOrdertype.setText("帮我取");
                        subordWeightiv.setVisibility(View.VISIBLE);
                        subordTime.setVisibility(View.GONE);
                        subord_goodnamell.setClickable(false);
                        setLabeledText(subordSendaddress,"取货地址：",order.getSender_address());
                    }
                    // Keeping both route ends from the order lets a later single-address change
                    // plan a route without the rider picking both points again.
                    startPoint = order.getSenderPoint();
                    endPoint = order.getRecieverPoint();
                    subordGoodmoney.setVisibility(View.GONE);
                    subordGoodchargedif.setVisibility(View.GONE);

                }
                setLabeledText(subordRecievaddress,"收货地址：",order.getReciever_address());
                setLabeledIconText(subordPhone,"客户电话：",order.getSender_phone(),R.mipmap.ic_phone);
                setLabeledText(subordGoodname,"物品类型：",TextUtils.isEmpty(order.getKnight_good_name())?"其他":order.getKnight_good_name());
                setLabeledText(subordDis,"订单距离：",order.getDistance()+"公里");
                setLabeledText(subordDischarge,"距离计费：",order.getDistance_charge()+"元");

                // Weight, weight charge and collection charge are filled for every non-final type.
                // The rows that do not apply were hidden above.
                setLabeledText(subordWeight,"物品重量：",order.getGood_weight()+"公斤");
                setLabeledText(subordWeicharge," 重量计费：",order.getWeight_charge()+"元");
                setLabeledText(tv_remote_charge,"代收计费：",order.getRemote_charge()+"元");
                break;
            // Buy orders show the goods price and price difference, and submit through
            // submitOrder, not the confirm endpoint.
            case "2":
                subordToptv.setText("上报订单");
                subordMoney.setVisibility(View.GONE);
                subordPayonline.setText("上报订单");
                subordOrdertype.setText("帮我买");
                subordWeightiv.setVisibility(View.GONE);
                subordGoodphoto.setVisibility(View.GONE);
                setLabeledText(subordSendaddress,"购买地址：",order.getBuy_address());
                setLabeledText(subordRecievaddress,"收货地址：",order.getReciever_address());
                setLabeledText(subordTime,"上报时间：",nowTime);//显示系统当前时间
                setLabeledIconText(subordPhone,"客户电话：",order.getBuy_phone(),R.mipmap.ic_phone);
                setLabeledText(subordGoodname,"物品名称：",TextUtils.isEmpty(order.getKnight_good_name())?"随意购":order.getKnight_good_name());
                setLabeledText(subordGoodmoney,"物品价格：",order.getGood_charge()+"元");
                setLabeledText(subordGoodchargedif,"物品差价：",order.getPrice_difference()+"元");
                setLabeledText(subordDis,"订单距离：",order.getDistance()+"公里");
                setLabeledText(subordDischarge,"距离计费：",order.getDistance_charge()+"元");

                setLabeledText(subordWeight,"物品重量：",order.getGood_weight()+"公斤");
                setLabeledText(subordWeicharge,"重量计费：",order.getWeight_charge()+"元");
                break;
            // Queue orders replace the address and weight rows with queue position, content and
            // duration. The total shown is payTotal, worked out below, not the order's stored
            // subtotal.
            case "3":
                frontMoney = order.getFront_money();
                subtotal = order.getSubtotal();
                // Orders whose source is "4" get a disabled submit button.
                if ("4".equals(order.getSource())){
                    subordPayonline.setEnabled(false);
                    subordPayonline.setBackgroundResource(R.color.btn_disabled);
                }
                subordToptv.setText("上报订单");
                subordRecievaddress.setVisibility(View.GONE);
                subordGoodmoney.setVisibility(View.GONE);
                subordGoodchargedif.setVisibility(View.GONE);
                subordDis.setVisibility(View.GONE);
                subordDischarge.setVisibility(View.GONE);
                subordGoodphoto.setVisibility(View.GONE);
                subordWeightiv.setVisibility(View.GONE);
                subordOrdertype.setText("代排队");
                setLabeledText(subordSendaddress,"排队位置：",order.getList_address());
                setLabeledText(subordTime,"上报时间：",nowTime);//显示系统当前时间
                setLabeledIconText(subordPhone,"客户电话：",order.getList_phone(),R.mipmap.ic_phone);
                setLabeledText(subordGoodname,"订单时间：",order.getCreated_at());
                setLabeledText(subordStartprice,"排队内容：",TextUtils.isEmpty(order.getList_content())?"万能排队":order.getList_content());
                // real_time goes through Integer.parseInt, so a blank or decimal value throws here
                // and stops the rest of this branch.
                setLabeledText(subordWeight,"排队时长：",CommonUtil.formatDuration(Integer.parseInt(order.getReal_time())));
                setLabeledText(subordWeicharge,"排队费用：",order.getKnight_charge()+"元");
                String freightstr2 = order.getFront_money();
                String knightChargestr = order.getKnight_charge();
                String subtotalStr = order.getSubtotal();
                frontMoneyValue = Double.parseDouble(freightstr2);//预付款
                knightChargeFloat = Double.parseDouble(knightChargestr);
                // This is a "less than or equal" check. With charge 15 and front money 20,
                // payTotal is 20, priceDiffPaid is true and the button submits directly. With
                // charge 30 and front money 20, payTotal is 30 and priceDiffPaid is false.
                if (knightChargeFloat-frontMoneyValue==0||knightChargeFloat-frontMoneyValue<0){
                    payTotal = frontMoneyValue;
                    subordMoney.setVisibility(View.GONE);
                    subordPayonline.setText("上报订单");
                    priceDiffPaid = true;
                }else {
                    // The result is written into the order's subtotal as a double string, so 30
                    // becomes "30.0". That string is what submitOrder later sends.
                    payTotal = knightChargeFloat-frontMoneyValue+frontMoneyValue;
                    order.setSubtotal(payTotal+"");
                    subordMoney.setVisibility(View.VISIBLE);
                    subordPayonline.setText("用户在线支付");
                    priceDiffPaid = false;
                }
                AppHelper.setColoredText(subordSubtotal,"总计金额：",payTotal+"元","#b2b2b2","#fb8b2f");
                break;
        }
  }
    private RouteSearch routeSearch;
    /**
     * All plain detail rows share these two colors, grey for the label and dark for the value.
     * Only the total row uses the orange value color.
     */
    static void setLabeledText(TextView textView, String label, String value){
        AppHelper.setColoredText(textView, label, value, "#b2b2b2", "#4a4a4a");
    }
    /**
     * Puts the phone icon to the right of the text. Bounds must be set by hand because
     * setCompoundDrawables, unlike its intrinsic-bounds variant, draws nothing for a drawable
     * without bounds.
     */
    private void setLabeledIconText(TextView textView, String label, String value,  @DrawableRes int resId){
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_phone);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(CommonUtil.dpToPx(10.0F));
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setColoredText(textView, label, value, "#b2b2b2", "#4a4a4a");
    }
    /**
     * One handler serves every clickable view on the screen. The keyboard is hidden first so the
     * remark field's keyboard never stays over a dialog or a new screen.
     */
    @OnClick({R.id.subord_back, R.id.subord_fresh, R.id.subord_goodnamell, R.id.subord_weightll, R.id.subord_goodphoto, R.id.subord_payonline, R.id.subord_money, R.id.subord_ll, R.id.tv_remote_charge_up, R.id.subord_phone})
    public void onViewClicked(View view) {
        toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.subord_payonline:
                // The main button does three things. For types 1/4/5 it closes or confirms the
                // order. For type 3 it settles the price difference before submitting. For every
                // other type it submits directly with pay style "1".
                if (knightType.equals("1")||knightType.equals("4")||knightType.equals("5")){
                    if (orderStatus.equals("10")){
                        //删除上传到服务器的图片
                        CommonUtil.deleteFile(orderId + "goodphoto1.png", 0);
                        CommonUtil.deleteFile(orderId + "goodphoto2.png", 0);
                        CommonUtil.deleteFile(orderId + "goodphoto3.png", 0);

                        // Repository failures are only printed, so the local cleanup and the
                        // return to the main screen still happen.
                        try {
                            TelteriaRepository.getInstance().clearCurrentOrder(knightId);
                            TelteriaRepository.getInstance().updateKnightStatus(knightId, "0");
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        ((MyApplication) this.getApplicationContext()).upDriverisoffline("0");
                        // Removing the cached JSON means a later launch with the same order id has
                        // nothing to reload from preferences.
                        AppHelper.removePreference(context, orderId);
                        AppConfig.alertedOrders.remove(orderId);
                        PageNavigator.withActivity(activity).openMain("","","","","");
                    }else {
                        //判断商品名是否还是默认初始值(即无任何修改)
                        if (!"".equals(goodName)){
                            //更新订单商品名
                            orderInfo.setKnight_good_name(goodName);
                        }
                        if(NetworkUtils.isNetworkAvailable(context)){
                            // The trimmed remark is sent as "" when blank. Every other field comes
                            // from orderInfo, which already holds the rider's edits and the
                            // recalculated fees.
                            String remark = subordRemarker.getText().toString().trim();
                            RequestParams params1 = new RequestParams(this);
                            params1.put("knight_id",knightId);
                            params1.put("order_id",orderId);
                            params1.put("sender_phone",orderInfo.getSender_phone());
                            params1.put("sender_address",orderInfo.getSender_address());
                            params1.put("sender_latitude",orderInfo.getSender_lat());
                            params1.put("sender_longitude",orderInfo.getSender_lng());
                            params1.put("reciever_phone",orderInfo.getReciever_phone());
                            params1.put("reciever_address",orderInfo.getReciever_address());
                            params1.put("reciever_latitude",orderInfo.getReciever_lat());
                            params1.put("knight_charge",orderInfo.getKnight_charge());
                            params1.put("reciever_longitude",orderInfo.getReciever_lng());
                            params1.put("good_name",orderInfo.getKnight_good_name());
                            params1.put("good_weight",orderInfo.getGood_weight());
                            params1.put("subtotal",orderInfo.getSubtotal());//总计
                            params1.put("distance",orderInfo.getDistance());
                            params1.put("distance_charge",orderInfo.getDistance_charge());
                            params1.put("weight_charge",orderInfo.getWeight_charge());
                            params1.put("remote_charge",orderInfo.getRemote_charge());
                            params1.put("remark",TextUtils.isEmpty(remark)?"":remark);
                            params1.put("appname", "示例跑腿");
                            params1.put("company", AppConfig.defaultCity);
                            HttpClient.post("http://ps.example/knightv1/KnightConfirmGoodSender",params1,new HelpDeliveryConfirmCallback(this));
                        }else{
                            showToast(getResources().getString(R.string.noitems));
                        }
                    }
                }
                else if (knightType.equals("3")) {//代排队
                    // The first press disables the button, announces the request by voice, and
                    // sets price_difference_status to "0" on the remote order. It then watches
                    // that field with priceDiffListener, which decides what happens once it
                    // changes.
                    if (priceDiffPaid==false){
                        subordPayonline.setEnabled(false);
                        subordPayonline.setBackgroundResource(R.color.btn_disabled);
                        speakText("让用户在线支付");
                        HashMap<String, Object> items = new HashMap<>();
                        items.put("price_difference_status", "0");
                        try {
                            subordMoney.setVisibility(View.GONE);
                            TelteriaRepository.getInstance().updateOrder(orderId, items);
                            // The returned reference is kept so onDestroy can detach
                            // priceDiffListener.
                            priceDiffReference = TelteriaRepository.getInstance().addOrderListener(orderId, "price_difference_status",priceDiffListener);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }else{
                        // The remark is read when the button is pressed, so later typing does not
                        // reach SubmitOrderItemClickListener.
                        String remark = subordRemarker.getText().toString().trim();
                        showConfirmDialog("温馨提示", "确认"+subordPayonline.getText()+"吗?", "确认", "取消",
                                new SubmitOrderItemClickListener(this, remark), new SubmitOrderFooterClickListener(this), false);
                    }
                } else {
                    submitOrder(subordRemarker.getText().toString().trim(), "1");
                }
                break;
            case R.id.subord_phone:
                // The phone field depends on the order type. An unknown type or an empty number
                // dials nothing.
                if (orderInfo != null) {
                    String phone = "";
                    switch (knightType){
                        case "1":
                        case "4":
                        case "5":
                            phone = this.orderInfo.getSender_phone();
                            break;
                        case "2":
                            phone = this.orderInfo.getBuy_phone();
                            break;
                        case "3":
                            phone = this.orderInfo.getList_phone();
                            break;
                    }

                    //跳转到拨号界面，同时传递电话号码
                    if (!TextUtils.isEmpty(phone)) {
                        CommonUtil.callPhone(phone);
                    }
                }

                break;
            case R.id.subord_back:
                finish();
                break;
            case R.id.subord_money:
                // For queue orders the money button asks to confirm its own label text. For other
                // types it asks to confirm starting the service.
                if ("3".equals(knightType)){
                    showConfirmDialog("温馨提示", "确认"+subordMoney.getText()+"?", "确认", "取消",
                            new SubmitOrderButtonClickListener1(this), new SubmitOrderButtonClickListener2(this), false);
                }else{
                    showConfirmDialog("温馨提示", "确认要开始服务吗?", "确认", "取消",
                            new SubmitOrderButtonClickListener3(this), new SubmitOrderClickListener(this), false);
                }
                break;
            case R.id.subord_weightll:
                // Weight and name edits apply only to types 1/4/5, and the collection charge edit
                // only to type 4. Other types ignore these taps.
                if (knightType.equals("1")||knightType.equals("4")||knightType.equals("5")){
                    showEditDialog("weight");
                }
                break;
            case R.id.subord_goodnamell:
                if (knightType.equals("1")||knightType.equals("4")||knightType.equals("5")) {
                    showEditDialog("name");
                }
                break;
            case R.id.tv_remote_charge_up:
                if ("4".equals(knightType)){
                    showEditDialog("remote");
                }
                break;
            case R.id.subord_goodphoto:
                //拍摄商品照片
                PageNavigator.withActivity(activity).openUpPhoto("goodphoto",orderId, 1);
                break;
            case R.id.subord_fresh:
                if (!NetworkUtils.isNetworkAvailable(context)){
                    showToast(getResources().getString(R.string.noitems));
                } else {
                    // The refresh request carries only the order id. RefreshOrderCallback handles
                    // the reply.
                    RequestParams params = new RequestParams(this);
                    params.put("order_id",orderId);
                    params.put("appname","示例跑腿");
                    params.put("company",AppConfig.defaultCity);
                    HttpClient.post("http://ps.example/knight_orders/fresh_undone_order_new",params,new RefreshOrderCallback(this));
                }
                break;
        }
    }
    /**
     * Defaults to "" so the equals checks never meet null. It is set only for order types 1, 4 and
     * 5.
     */
    private String orderStatus = "";
    /**
     * Posts only the rider and order ids. Nothing on screen changes here; CashCollectCallback
     * handles the outcome.
     */
    final void  payCash() {
        if (!NetworkUtils.isNetworkAvailable(context)){
            showToast(getResources().getString(R.string.noitems));
        } else {
            RequestParams params = new RequestParams(this);
            params.put("knight_id",knightId);
            params.put("order_id",orderId);
            params.put("appname","示例跑腿");
            params.put("company",AppConfig.defaultCity);
            HttpClient.post("http://ps.example/knightv1/KnightPayCash",params,new CashCollectCallback(this));
        }
    }

    /**
     * The type string picks the dialog: "name" gets text input with a character filter, "weight"
     * gets number input, and any other value is treated as the collection charge.
     * OrderEditClickListener receives the same type to decide which field the input updates.
     */
    private void showEditDialog(final String type) {
        View inputView = LayoutInflater.from(context).inflate(R.layout.select_location_dialog,null);
        dialog = new AlertDialog.Builder(context, R.style.dialog_load).create();
        dialog.setView(inputView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are looked up. The lookups go through inputView,
        // which exists once it is inflated.
        dialog.show();

        TextView tvTitle = (TextView) inputView.findViewById(R.id.dialog_title);
        dialogEditText = (EditText) inputView.findViewById(R.id.dialog_input);
        if (type.equals("name")){
            dialogEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            dialogEditText.setFilters(new InputFilter[]{ AppHelper.createCharFilter() });
            tvTitle.setText("修改物品名称");
            dialogEditText.setHint("请确认物品名称");
        } else if(type.equals("weight")){
            dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogEditText.setFilters(new InputFilter[]{ AppHelper.decimalInputFilter(4) });
            tvTitle.setText("修改物品重量");
            dialogEditText.setHint("请确认物品重量");
        }else{
            dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogEditText.setFilters(new InputFilter[]{ AppHelper.decimalInputFilter(4) });
            tvTitle.setText("修改代收计费");
            dialogEditText.setHint("请确认代收计费");
        }
        inputView.findViewById(R.id.dialog_cancle).setOnClickListener(new DismissDialogListener2(this));
        inputView.findViewById(R.id.dialog_ok).setOnClickListener(new OrderEditClickListener(this, type));

        // DialogDismissListener is attached on every open, so it also runs when the dialog is
        // closed by back or by an outside touch.
        dialog.setOnDismissListener(new DialogDismissListener(this));

    }
    /**
     * Empty means the goods name is unchanged. It is read in onViewClicked before the order is
     * confirmed.
     */
    String goodName = "";

    /**
     * Both route ends must be non-null before this is called; the onActivityResult callers check
     * that. The result arrives asynchronously in onDriveRouteSearched, not as a return value.
     */
    private void planRoute(int mode, int state) {
        Log.e(logTag,"开始搜索路径规划方案>>>"+(startPoint!=null&&endPoint!=null));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);
        }
    /**
     * 驾车结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // 1000 is the only code treated as success. Every other code, or an empty path list, shows
        // a map error and leaves the order unchanged.
        if(rCode == 1000){
            if(result!=null && result.getPaths()!=null && result.getPaths().size()>0){
                // The first path's distance is in metres. For 12345 m, itd becomes "12.345", which
                // is formatted to one decimal before any fee is computed.
                float k = result.getPaths().get(0).getDistance();
                String itd = ""+k/1000.0;
                String distanceWC = "";
                try{
                    distanceWC = AppHelper.formatDecimal(itd, 1);
                }catch (Exception ex){ ThrowableExtension.printStackTrace(ex); distanceWC = "0"; }
                 //距离计费
                String distancefee = orderInfo.getDistance_charge();
                // Each fee is computed in its own try, so a failure keeps the order's previous
                // value for that field only. The distance still updates.
                try{
                    distancefee = "" + AppHelper.calcDistanceFee(distanceWC, price);
                }catch (Exception ex){ ThrowableExtension.printStackTrace(ex); }
                setLabeledText(subordDis,"订单距离：",distanceWC+"公里");//订单距离
                setLabeledText(subordDischarge,"距离计费：",distancefee+"元");//距离计费
                String subtotalStr = orderInfo.getSubtotal();
                try{
                    subtotalStr = "" + AppHelper.calcWeightDistancePrice(orderInfo.getGood_weight(), distanceWC, price);
                }catch (Exception ex){ ThrowableExtension.printStackTrace(ex); }
                AppHelper.setColoredText(subordSubtotal,"总计金额：",subtotalStr+"元","#b2b2b2","#fb8b2f");
                // The recalculated subtotal, distance and distance charge are saved to the cached
                // copy at once. A restart then shows the rider's latest edits.
                orderInfo.setSubtotal(subtotalStr);
                orderInfo.setDistance(distanceWC);
                orderInfo.setDistance_charge(distancefee);
                saveOrderLocal();
            }else{
                showToast(getResources().getString(R.string.common_error_map)); }
        }else{
            showToast(getResources().getString(R.string.common_error_map));
        }
    }
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }@Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
    /**
     * Writes under the orderId key, the same key initData reads and the status-10 close removes.
     */
    final void saveOrderLocal(){
        String od = JSON.toJSONString(orderInfo);
        AppHelper.savePreference(context,orderId,od);
    }
    /**
     * Recomputes the weight charge and subtotal for a new weight while keeping the current
     * distance. If a calculation throws, the old value is kept for that field, but the new weight
     * is always stored.
     */
    final void updateGoodWeight(String weight){
        String priceStr = JSON.toJSONString(price);
        Log.e(logTag,"pricestr>>"+priceStr);
        String wchange = orderInfo.getWeight_charge();
        String eachchange = orderInfo.getSubtotal();
        try{
            wchange = "" + AppHelper.calcWeightFee(weight, price);
        }catch (Exception ex){ ThrowableExtension.printStackTrace(ex); }
        try{
            eachchange = "" + AppHelper.calcWeightDistancePrice(weight, orderInfo.getDistance(), price);
        }catch (Exception ex){ ThrowableExtension.printStackTrace(ex); }
        AppHelper.setColoredText(subordSubtotal,"总计金额：",eachchange+"元","#b2b2b2","#fb8b2f");
        setLabeledText(subordWeight,"物品重量：",weight+"公斤");
        setLabeledText(subordWeicharge,"重量计费：",wchange+"元");
        orderInfo.setGood_weight(weight);
        orderInfo.setWeight_charge(wchange);
        orderInfo.setSubtotal(eachchange);
        saveOrderLocal();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data is then expected to carry extras.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 1:
                    String filename = bundle.getString("goodphoto1");
                    Log.e(logTag,"goodphoto1:"+filename);
                    if (filename!=null && !filename.equals("")){
                    }
                    break;
                // Code 10000 returns a newly picked sender address. Coordinates default to 0.0
                // when missing, and a receiverLat of 0 means no receiver was picked in this
                // session.
                case 10000:
                    //返回名称和选中的地址
                     String title1 = bundle.getString("title");
                    senderLat = bundle.getDouble("lat", 0.0d);
                    senderLon = bundle.getDouble("lon", 0.0d);
                    if (knightType.equals("1") || knightType.equals("4") || knightType.equals("5")){
                        orderInfo.setSender_address(title1);
                        orderInfo.setSender_lat(""+senderLat);
                        orderInfo.setSender_lng(""+senderLon);
                        setLabeledText(subordSendaddress,"发货地址：",title1);
                        startPoint = new LatLonPoint(senderLat, senderLon);
                        if(receiverLat == 0)
                            endPoint = orderInfo.getRecieverPoint();
                      }
                    // The order is saved even for types that skipped the update above. A route is
                    // planned only when both ends are known.
                    saveOrderLocal();
                    Log.e(logTag,"mStartPoint != null>>>>"+(startPoint!=null));
                    Log.e(logTag,"mEndPoint != null>>>>"+(endPoint!=null));
                    if (startPoint != null && endPoint != null) {
                        planRoute(2, 0);
                    }
                    break;
                // Code 10001 returns a picked receiver address. The order object is updated for
                // every type, but the row is relabelled only for types 1/4/5.
                case 10001:
                    //返回名称和选中的地址
                    String title2 = bundle.getString("title");
                    receiverLat = bundle.getDouble("lat", 0.0d);
                    receiverLon = bundle.getDouble("lon", 0.0d);
                    if (knightType.equals("1") || knightType.equals("4") || knightType.equals("5")){
                        setLabeledText(subordRecievaddress,"收货地址：",title2);
                    }
                    orderInfo.setReciever_address(title2);
                    orderInfo.setReciever_lat(""+receiverLat);
                    orderInfo.setReciever_lng(""+receiverLon);
                    saveOrderLocal();
                    endPoint = new LatLonPoint(receiverLat, receiverLon);
                    // If no sender was picked in this session, the start point falls back to the
                    // order's stored sender position.
                    if(senderLat == 0)
                        startPoint = orderInfo.getSenderPoint();
                    Log.e(logTag,"mStartPoint != null>>>>"+(startPoint!=null));
                    Log.e(logTag,"mEndPoint != null>>>>"+(endPoint!=null));
                    if (startPoint != null && endPoint != null) {
                        planRoute(2, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Detaches remote listeners so that updates arriving after the screen closes do not call back
     * into a destroyed activity.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (syncReference!=null) {
            syncReference.removeEventListener(valueListener);
            syncReference = null;
            valueListener = null;
        }
        if (priceDiffReference != null) priceDiffReference.removeEventListener(priceDiffListener);
    }

    /**
     * All four start at 0.0, and onActivityResult takes a latitude of 0 to mean no point was
     * picked for that end yet.
     */
    private double senderLat,senderLon,receiverLat,receiverLon;
    private LatLonPoint startPoint = null;//起点
    private LatLonPoint endPoint = null;//终点
    /**
     * Buy orders (type "2") and queue orders (type "3") use different endpoints and extra fields.
     * Any other type uses the buy endpoint with only the common fields. source is sent as
     * pay_style.
     */
    private void submitOrder(String remark,String source){
        if(!NetworkUtils.isNetworkAvailable(context)){
            showToast(getResources().getString(R.string.noitems));
        } else {
            String url = "http://ps.example/knightv1/KnightSubmitBuyOrder";
            RequestParams params = new RequestParams(this);
            if(knightType.equals("2")){
                url  = "http://ps.example/knightv1/KnightSubmitBuyOrder";
                params.put("buy_address", orderInfo.getBuy_address());
                params.put("buy_lat", orderInfo.getBuy_lat());
                params.put("buy_lng", orderInfo.getBuy_lng());
                params.put("weight_charge", orderInfo.getWeight_charge());
                params.put("start_charge", price.getPrice());
                params.put("distance_charge", orderInfo.getDistance_charge());
            } else if (knightType.equals("3")){
                url  = "http://ps.example/knightv1/KnightSubmitListOrder";
                params.put("knight_charge",orderInfo.getKnight_charge());
                params.put("list_address", orderInfo.getList_address());
                params.put("list_lat", orderInfo.getList_address_lat());
                params.put("list_lng", orderInfo.getList_address_lng());
                params.put("paystyle", "1");
            }
            // The subtotal sent is the order's stored value; for an unpaid queue order,
            // showOrderInfo has already replaced it with payTotal.
            params.put("distance",orderInfo.getDistance());
            params.put("subtotal",orderInfo.getSubtotal());
            params.put("reciever_address", orderInfo.getReciever_address());
            params.put("reciever_lat", orderInfo.getReciever_lat());
            params.put("reciever_lng", orderInfo.getReciever_lng());
            params.put("pay_style", source);
            params.put("remark", remark);
            params.put("balance_pay", orderInfo.getBalance_pay());
            // voucher_id is always sent as "0".
            params.put("voucher_id", "0");
            params.put("front_money", orderInfo.getFront_money());
            params.put("knight_id", knightId);
            params.put("order_id", orderId);
            params.put("appname", "示例跑腿");
            params.put("company", AppConfig.defaultCity);
            HttpClient.post(url,params,new UploadOrderCallback(SubmitOrderActivity.this));
        }
    }
    /**
     * Attached to price_difference_status only after the queue-order button asks for online
     * payment, and detached in onDestroy.
     */
    private ValueEventListener priceDiffListener = new PaymentStatusListener2(this);

    ValueEventListener valueListener = new OrderPaidListener(this);

    /**
     * Online pay sends pay_style "1" with the remark captured when the dialog opened. Cash sends
     * "0" and reads the remark field again at that moment.
     */
    final void submitOrderPay(String remark) {
        submitOrder(remark, "1");
    }
    final void submitOrderCash() {
        submitOrder(subordRemarker.getText().toString().trim(), "0");
    }
    /**
     * These three separate names all simply close the shared confirm dialog.
     */
    final void onDialogCancel(){
        dismissConfirmDialog();
    }

    final void onDialogDismiss(){
        dismissConfirmDialog();
    }

    final void onStartServiceCancel(){
        dismissConfirmDialog();
    }

}
