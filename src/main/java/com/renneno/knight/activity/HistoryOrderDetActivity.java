/*
 * Shows one past order's details. initData reads the order JSON and a type code from the launching
 * Intent, posts the order id to the server, and hands this activity to HistoryOrderDetCallback.
 * showOrderDetail reads the orderDetail field, which must already be set, and appends
 * type-specific rows built by OrderItemViewFactory to historyorddet_ll, then fills in the id, the
 * type name and the total. showOrderDetail and the call* phone methods are package-private, so
 * other classes in this package can call them with this activity.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.HistoryOrder;
import com.renneno.knight.entity.OrderDetailBean;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.OrderItemViewFactory;
import net.http.client.CommonUtil;

public class HistoryOrderDetActivity extends BaseActivity {
    @BindView(R.id.orddet_id)
    TextView orddetId;
    @BindView(R.id.orddet_model)
    TextView orddetModel;
    /**
     * Container the detail rows are appended to. Nothing here removes earlier children, so each
     * showOrderDetail call adds another full set of rows.
     */
    @BindView(R.id.historyorddet_ll)
    LinearLayout historyorddet_ll;
    @BindView(R.id.orddet_sub)
    TextView orddetSub;

    private HistoryOrder historyOrder;
    /**
     * Order type code, replaced in initData by the "actiontype" extra. A code that matches no case
     * in showOrderDetail, including this initial value, falls to the default branch.
     */
    String actionType = "";
    /**
     * Nothing in this class assigns it, yet showOrderDetail and every call* method dereference it
     * without a null check, so it must be set before any of them runs.
     */
    OrderDetailBean orderDetail;

    /**
     * 按订单类型把详情行加入列表，并显示订单号、类型和总计
     */
    static void showOrderDetail(HistoryOrderDetActivity activity) {
        // This is the first dereference of orderDetail, so a null bean fails here before any row
        // is added.
        Log.e("HistoryOrder>>>>", activity.orderDetail.toString());
        String id = activity.orderDetail.getId();
        // Read once for the footer total. Case "3" also shows this same value as its queue fee.
        String subtotal = activity.orderDetail.getSubtotal();
        String orderModel;
        // Types "5" and "1" share one layout and differ only in the type name and the default
        // goods label. A null actionType would make this String switch throw NullPointerException.
        switch (activity.actionType) {
            case "5":
            case "1": {
                // For actionType "5" this gives 帮我取 and, further down, the goods fallback 随意取. For
                // "1" it gives 帮我送 and 随意送.
                orderModel = "5".equals(activity.actionType) ? "帮我取" : "帮我送";
                View senderView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("发货位置:", activity.orderDetail.getSender_address(), R.drawable.ic_order_start);
                activity.historyorddet_ll.addView(senderView);
                View receiverView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("收货地址:", activity.orderDetail.getReciever_address(), R.drawable.ic_order_end);
                activity.historyorddet_ll.addView(receiverView);
                // Every branch adds the factory's inflated layout at the same point: after the
                // address or time rows and before the phone row.
                activity.historyorddet_ll.addView(OrderItemViewFactory.getInstance(activity.context).inflateLayout());
                View phoneView = OrderItemViewFactory.getInstance(activity.context)
                        .createRightIconRow("客户电话:", activity.orderDetail.getSender_phone(), R.mipmap.ic_phone);
                // The listener is given the activity, so it can reach the package-private call*
                // methods and the current orderDetail.
                phoneView.setOnClickListener(new HistoryOrderDetClickListener4(activity));
                activity.historyorddet_ll.addView(phoneView);
                // TextUtils.isEmpty is true for both null and "", so either one shows the type's
                // default goods label.
                View goodsView = OrderItemViewFactory.getInstance(activity.context)
                        .createRow("物品类型:",
                                TextUtils.isEmpty(activity.orderDetail.getKnight_good_name())
                                        ? "5".equals(activity.actionType) ? "随意取" : "随意送"
                                        : activity.orderDetail.getKnight_good_name());
                activity.historyorddet_ll.addView(goodsView);
                // The distance is passed through AppHelper.formatDecimal with 1 before 公里 is
                // appended. Case "2" appends the raw getDistance value instead.
                View distanceView = OrderItemViewFactory.getInstance(activity.context)
                        .createDoubleRow("订单距离:", AppHelper.formatDecimal(activity.orderDetail.getDistance(), 1) + "公里",
                                "距离计费:", activity.orderDetail.getDistance_charge() + "元");
                activity.historyorddet_ll.addView(distanceView);
                View weightView = OrderItemViewFactory.getInstance(activity.context)
                        .createDoubleRow("物品重量:", activity.orderDetail.getGood_weight() + "公斤",
                                "重量计费:", activity.orderDetail.getWeight_charge() + "元");
                activity.historyorddet_ll.addView(weightView);
                break;
            }
            // Buy orders start with the creation time and the purchase address. They add two extra
            // price rows: goods price, and base price with price difference.
            case "2": {
                View timeView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("订单时间:", activity.orderDetail.getCreated_at(), R.drawable.ic_order_time);
                activity.historyorddet_ll.addView(timeView);
                View buyAddressView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("购买地址:", activity.orderDetail.getBuy_address(), R.drawable.ic_order_start);
                activity.historyorddet_ll.addView(buyAddressView);
                View receiverView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("收货地址:", activity.orderDetail.getReciever_address(), R.drawable.ic_order_end);
                activity.historyorddet_ll.addView(receiverView);
                activity.historyorddet_ll.addView(OrderItemViewFactory.getInstance(activity.context).inflateLayout());
                View phoneView = OrderItemViewFactory.getInstance(activity.context)
                        .createRightIconRow("客户电话:", activity.orderDetail.getBuy_phone(), R.mipmap.ic_phone);
                phoneView.setOnClickListener(new HistoryOrderDetClickListener2(activity));
                activity.historyorddet_ll.addView(phoneView);
                View goodsView = OrderItemViewFactory.getInstance(activity)
                        .createDoubleRow("物品类型:",
                                TextUtils.isEmpty(activity.orderDetail.getKnight_good_name()) ? "随意购"
                                        : activity.orderDetail.getKnight_good_name(), "物品价格:",
                                activity.orderDetail.getGood_charge() + "元");
                activity.historyorddet_ll.addView(goodsView);
                View priceView = OrderItemViewFactory.getInstance(activity)
                        .createDoubleRow("起步价格:", activity.orderDetail.getBasic_price() + "元",
                                "物品差价:", activity.orderDetail.getPrice_difference() + "元");
                activity.historyorddet_ll.addView(priceView);
                View distanceView = OrderItemViewFactory.getInstance(activity)
                        .createDoubleRow("订单距离:", activity.orderDetail.getDistance() + "公里",
                                "距离计费:", activity.orderDetail.getDistance_charge() + "元");
                activity.historyorddet_ll.addView(distanceView);
                View weightView = OrderItemViewFactory.getInstance(activity)
                        .createDoubleRow("商品重量:", activity.orderDetail.getGood_weight() + "公斤",
                                "重量计费:", activity.orderDetail.getWeight_charge() + "元");
                activity.historyorddet_ll.addView(weightView);
                // orderModel is only read after the switch, so setting it after the rows has the
                // same effect as setting it first.
                orderModel = "帮我买";
                break;
            }
            // Queue orders show the report time, the queue location, the creation time and the
            // queue content instead of sender and receiver addresses.
            case "3": {
                View reportTimeView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("上报时间:", activity.orderDetail.getArrive_listaddress_at(), R.drawable.ic_order_time);
                activity.historyorddet_ll.addView(reportTimeView);
                View queueAddressView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("排队位置:", activity.orderDetail.getList_address(), R.drawable.ic_order_start);
                activity.historyorddet_ll.addView(queueAddressView);
                activity.historyorddet_ll.addView(OrderItemViewFactory.getInstance(activity.context).inflateLayout());
                // Integer.parseInt needs getReal_time to be a decimal integer string and throws
                // NumberFormatException otherwise, including for null. That would end the method
                // after three rows have already been added.
                String queueTime = CommonUtil.formatDuration(Integer.parseInt(activity.orderDetail.getReal_time()));
                View phoneView = OrderItemViewFactory.getInstance(activity.context)
                        .createRightIconRow("客户电话:", activity.orderDetail.getList_phone(), R.mipmap.ic_phone);
                phoneView.setOnClickListener(new HistoryOrderDetClickListener3(activity));
                activity.historyorddet_ll.addView(phoneView);
                View timeView = OrderItemViewFactory.getInstance(activity.context)
                        .createRow("订单时间:", activity.orderDetail.getCreated_at());
                activity.historyorddet_ll.addView(timeView);
                View contentView = OrderItemViewFactory.getInstance(activity.context)
                        .createRow("排队内容:",
                                TextUtils.isEmpty(activity.orderDetail.getList_content()) ? "万能排队"
                                        : activity.orderDetail.getList_content());
                activity.historyorddet_ll.addView(contentView);
                // The queue fee shown is the order subtotal, so it always equals the footer total.
                View costView = OrderItemViewFactory.getInstance(activity.context)
                        .createDoubleRow("排队时间:", queueTime, "排队费用:",
                                activity.orderDetail.getSubtotal() + "元");
                activity.historyorddet_ll.addView(costView);
                orderModel = "代排队";
                break;
            }
            // Freight orders have no distance row. The base price comes from the nested
            // getOrder_price bean, and the second column shows the remote collection charge.
            case "4": {
                View senderView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("发货位置:", activity.orderDetail.getSender_address(), R.drawable.ic_order_start);
                activity.historyorddet_ll.addView(senderView);
                View receiverView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("收货地址:", activity.orderDetail.getReciever_address(), R.drawable.ic_order_end);
                activity.historyorddet_ll.addView(receiverView);
                activity.historyorddet_ll.addView(OrderItemViewFactory.getInstance(activity.context).inflateLayout());
                View phoneView = OrderItemViewFactory.getInstance(activity.context)
                        .createRightIconRow("客户电话:", activity.orderDetail.getSender_phone(), R.mipmap.ic_phone);
                phoneView.setOnClickListener(new HistoryOrderDetClickListener1(activity));
                activity.historyorddet_ll.addView(phoneView);
                View goodsView = OrderItemViewFactory.getInstance(activity.context)
                        .createRow("物品类型:",
                                TextUtils.isEmpty(activity.orderDetail.getKnight_good_name()) ? "随意运"
                                        : activity.orderDetail.getKnight_good_name());
                activity.historyorddet_ll.addView(goodsView);
                // getOrder_price() must be non-null here, because getPrice is called on it
                // directly.
                View priceView = OrderItemViewFactory.getInstance(activity.context)
                        .createDoubleRow("起步价格:", AppHelper.formatDecimal(activity.orderDetail.getOrder_price().getPrice(), 1) + "元",
                                "代收费用:", activity.orderDetail.getRemote_charge() + "元");
                activity.historyorddet_ll.addView(priceView);
                View weightView = OrderItemViewFactory.getInstance(activity.context)
                        .createDoubleRow("物品重量:", activity.orderDetail.getGood_weight() + "公斤",
                                "重量计费:", activity.orderDetail.getWeight_charge() + "元");
                activity.historyorddet_ll.addView(weightView);
                orderModel = "同城货运";
                break;
            }
            // Errand orders use the 时/地/办 icon rows for creation time, handle address and remark,
            // and they have no price rows.
            case "6": {
                View timeView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("时:", activity.orderDetail.getCreated_at(), R.drawable.ic_item_time);
                activity.historyorddet_ll.addView(timeView);
                View addressView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("地:", activity.orderDetail.getHandel_address(), R.drawable.ic_item_place);
                activity.historyorddet_ll.addView(addressView);
                View remarkView = OrderItemViewFactory.getInstance(activity.context)
                        .createIconRow("办:", activity.orderDetail.getRemark(), R.drawable.ic_item_task);
                activity.historyorddet_ll.addView(remarkView);
                activity.historyorddet_ll.addView(OrderItemViewFactory.getInstance(activity.context).inflateLayout());
                View phoneView = OrderItemViewFactory.getInstance(activity.context)
                        .createRightIconRow("客户电话:", activity.orderDetail.getHandel_phone(), R.mipmap.ic_phone);
                activity.historyorddet_ll.addView(phoneView);
                // The listener is attached after addView. This still works because the same View
                // object is already in the container.
                phoneView.setOnClickListener(new HistoryOrderDetClickListener5(activity));
                View goodsView = OrderItemViewFactory.getInstance(activity.context)
                        .createRow("物品类型:",
                                TextUtils.isEmpty(activity.orderDetail.getKnight_good_name()) ? "随心办"
                                        : activity.orderDetail.getKnight_good_name());
                activity.historyorddet_ll.addView(goodsView);
                orderModel = "帮我办";
                break;
            }
            // An unknown type adds no rows. Only the id, the label 未知 and the total are shown.
            default:
                orderModel = "未知";
                break;
        }
        // The header fields are set after the switch, so they are filled in for every branch,
        // including the default one.
        activity.orddetId.setText(id);
        activity.orddetModel.setText(orderModel);
        // For subtotal "12.5" this renders 总计: followed by 12.5 in the given color, enlarged by
        // two nested big tags, and then 元.
        activity.orddetSub.setText(Html.fromHtml("总计:&nbsp;<font color='#36b3a2'><big><big>" + subtotal
                + "</big></big></font>元"));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_history_order_det;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        AppHelper.getPreference(context, "knight_id");
        Intent intent = getIntent();
        // The "orders" extra is JSON text that fastjson maps onto HistoryOrder. Only its order id
        // is used here.
        String data = intent.getStringExtra("orders");
        actionType = intent.getStringExtra("actiontype");

        historyOrder = JSON.parseObject(data, HistoryOrder.class);

        // historyOrder must be non-null here, so the "orders" extra has to hold a parseable order
        // object.
        String order_id= historyOrder.getOrder_id();
        RequestParams params = new RequestParams(this);
        params.put("order_id", order_id);
        params.put("appname", "雅快");
        params.put("company", AppConfig.defaultCity);

        // The callback is constructed with this activity, so the response can be applied to its
        // fields and views.
        HttpClient.post("http://server.example/clientv1/ClientGetOrderById", params, new HistoryOrderDetCallback(this));

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled.
        toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }
    /**
     * Dials only when the number is non-empty, so a blank handle phone makes the tap do nothing.
     * This number is the one shown in the errand ("6") phone row.
     */
    final void callHandlePhone() {
        if (!TextUtils.isEmpty(orderDetail.getHandel_phone())) {
            CommonUtil.callPhone(orderDetail.getHandel_phone());
        }
    }

    /**
     * The sender phone is the number shown in the phone row for types "1", "5" and "4".
     */
    final void callSenderPhone() {
        if (!TextUtils.isEmpty(orderDetail.getSender_phone())) {
            CommonUtil.callPhone(orderDetail.getSender_phone());
        }
    }

    /**
     * The list phone is the number shown in the queue ("3") phone row.
     */
    final void callListPhone() {
        if (!TextUtils.isEmpty(orderDetail.getList_phone())) {
            CommonUtil.callPhone(orderDetail.getList_phone());
        }
    }

    /**
     * The buy phone is the number shown in the buy ("2") phone row.
     */
    final void callBuyPhone() {
        if (!TextUtils.isEmpty(orderDetail.getBuy_phone())) {
            CommonUtil.callPhone(orderDetail.getBuy_phone());
        }
    }

    /**
     * Reads the same getSender_phone value as callSenderPhone and applies the same non-empty
     * check.
     */
    final void callShipperPhone() {
        if (!TextUtils.isEmpty(orderDetail.getSender_phone())) {
            CommonUtil.callPhone(orderDetail.getSender_phone());
        }
    }
}
