/*
 * Binds one order row on the my-orders screen, and the activity's orderType picks between two
 * blocks of the same row view. For "getmyOrder" the detail block ll1 shows a title, two address
 * lines, the creation time and a price line built per service type. For other types the compact
 * block ll2 shows the order id and formatted creation date. Cancelled-order rows also get a
 * listener on ll2 that shows the cancel reason. Every row gets a listener on ll1 that opens the
 * order detail with the order serialized to JSON.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.presenter.BaseListAdapter;

import java.util.List;

//我的订单的Adapter
final class MyOrderAdapter extends BaseListAdapter<OrderInfo> {

    /**
     * The row click listeners read this through owner.activity to show dialogs and to open the
     * detail page.
     */
    final MyOrderActivity activity;

    MyOrderAdapter(MyOrderActivity activity, Context context, int resourceId, List<OrderInfo> objects) {
        // Every row inflates my_order_item1, which must hold both the ll1 and ll2 blocks looked up
        // in bindView.
        super(context, R.layout.my_order_item1, objects);
        this.activity = activity;
    }

    @Override
    protected final void bindView(int position, View view) {
        LinearLayout ll1 = view.findViewById(R.id.ll1);
        LinearLayout ll2 = view.findViewById(R.id.ll2);
        OrderInfo orderInfo = getData().get(position);

        if (activity.orderType.equals("getmyOrder")) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            // These defaults apply when knight_type matches no case. The title then stays plain
            // "帮我送" with no id, and the other lines stay blank.
            String title = "帮我送";
            String top = "";
            String bottom = "";
            String price = "";
            TextView titleText = view.findViewById(R.id.myord_order_title);
            TextView middleText = view.findViewById(R.id.myord_order_middle_address);
            TextView bottomText = view.findViewById(R.id.myord_order_bottom_address);
            TextView startTimeText = view.findViewById(R.id.myord_order_start_time);
            TextView priceText = view.findViewById(R.id.myord_price);

            //根据订单类型处理TextView的文本
            switch (orderInfo.getKnight_type()) {
                case "1":
                    title = "帮我送" + orderInfo.getId();
                    top = orderInfo.getSender_address();
                    bottom = orderInfo.getReciever_address();
                    // Example: subtotal 12, distance 3.5 and weight 2 give "12元/3.5公里/2公斤".
                    price = orderInfo.getSubtotal() + "元/" + orderInfo.getDistance() + "公里/" + orderInfo.getGood_weight() + "公斤";
                    bottomText.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    title = "帮我买" + orderInfo.getId();
                    top = orderInfo.getBuy_address();
                    bottom = orderInfo.getReciever_address();
                    price = orderInfo.getSubtotal() + "元/" + orderInfo.getDistance() + "公里/" + orderInfo.getGood_weight() + "公斤";
                    bottomText.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    title = "代排队" + orderInfo.getId();
                    top = orderInfo.getList_address();
                    // list_time is parsed as an integer before formatting. A non-numeric value
                    // throws NumberFormatException out of bindView.
                    String duringTime = CommonUtil.formatDuration(Integer.parseInt(orderInfo.getList_time()));
                    price = orderInfo.getSubtotal() + "元/" + duringTime;
                    // Queue orders have no destination, so the bottom line is hidden. Because row
                    // views are reused, every other case must set it visible again.
                    bottomText.setVisibility(View.GONE);
                    break;
                case "4":
                    title = "同城货运" + orderInfo.getId();
                    top = orderInfo.getSender_address();
                    bottom = orderInfo.getReciever_address();
                    // Freight leaves distance out of the price line, which shows only subtotal and
                    // weight.
                    price = orderInfo.getSubtotal() + "元/" + orderInfo.getGood_weight() + "公斤";
                    bottomText.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    title = "帮我取" + orderInfo.getId();
                    top = orderInfo.getSender_address();
                    bottom = orderInfo.getReciever_address();
                    price = orderInfo.getSubtotal() + "元/" + orderInfo.getDistance() + "公里/" + orderInfo.getGood_weight() + "公斤";
                    bottomText.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    title = "帮我办" + orderInfo.getId();
                    // Errand orders reuse the three lines for the task remark, the handling
                    // address and the start time instead of addresses and a price.
                    top = "办:" + orderInfo.getRemark();
                    bottom = "地:" + orderInfo.getHandel_address();
                    price = "时:" + orderInfo.getStart_time();
                    bottomText.setVisibility(View.VISIBLE);
                    break;
                // Unknown types keep the defaults, and bottomText keeps whatever visibility the
                // reused view last had.
                default:
                    break;
            }
            //处理相同的属性
            titleText.setText(title);

            middleText.setText(top);
            bottomText.setText(bottom);
            startTimeText.setText(orderInfo.getCreated_at());
            priceText.setText(price);

        } else {
            //显示ll2，隐藏ll1
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            TextView ordersnTextView = view.findViewById(R.id.myord_order_ordersn);
            TextView bottomTextView = view.findViewById(R.id.myord_order_bottom_date);
            ordersnTextView.setText("订单号：" + orderInfo.getId());
            bottomTextView.setText(CommonUtil.formatDate(orderInfo.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
            //只有取消的订单查询订单原因
            if (activity.orderType.equals("mycanceledorders")) {
                String reason = orderInfo.getReason();
                ll2.setOnClickListener(new CancelReasonClickListener(this, reason));
            } else {
                // Reused row views need this reset. Without it, a row that once held a cancelled
                // order would keep showing that order's reason.
                ll2.setOnClickListener(null);
            }
        }
        // The order is serialized at bind time, so the detail page receives it as it was at the
        // last bind. ll1 gets this listener even when the compact layout hides it.
        String orderInfoJSONString = JSON.toJSONString(orderInfo);
        ll1.setOnClickListener(new OrderItemClickListener(this, orderInfo, orderInfoJSONString));
    }
}
