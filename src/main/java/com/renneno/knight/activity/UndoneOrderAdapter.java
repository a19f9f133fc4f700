/*
 * Binds each unfinished order to a row of the old-order list layout. It builds the row's title,
 * address, secondary line and price text from the order's knight type, and attaches an
 * OrderActionListener carrying that order's status, type and id. On every bind the price-info
 * block is hidden and the undone-order block is shown. The activity field is package-visible so
 * OrderActionListener can reach it.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.presenter.BaseListAdapter;

import java.util.List;

final class UndoneOrderAdapter extends BaseListAdapter<OrderInfo> {
    final UndoneOrderActivity activity;

    UndoneOrderAdapter(UndoneOrderActivity activity, Context context, int layoutId, List list) {
        super(context, R.layout.adapter_old_order_list, list);
        this.activity = activity;
    }

    @Override
    protected final void bindView(int position, View view) {
        LinearLayout ll_undoneorder = (LinearLayout) view.findViewById(R.id.ll_undoneorder);
        LinearLayout ll_priceinfo = (LinearLayout) view.findViewById(R.id.ll_priceinfo);
        ll_undoneorder.setVisibility(View.VISIBLE);
        ll_priceinfo.setVisibility(View.GONE);
        TextView tv_ordertitle = (TextView) view.findViewById(R.id.tv_ordertitle);
        TextView tv_orderaddress = (TextView) view.findViewById(R.id.tv_orderaddress);
        TextView tv_datetime = (TextView) view.findViewById(R.id.tv_datetime);
        TextView order_wb = (TextView) view.findViewById(R.id.order_wb);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        OrderInfo orderInfo = (OrderInfo) getData().get(position);
        String knightType = orderInfo.getKnight_type();
        String order_id = orderInfo.getId();
        String status = orderInfo.getStatus();
        // The title starts as a bare label. Only recognised types replace it with a label plus the
        // order id, so an unknown type in the default branch shows the label alone.
        String addressName = "帮我送";
        String price;
        String address;
        String receiverAddress;
        switch (knightType) {
            case "2":
                addressName = "帮我买" + orderInfo.getId();
                address = orderInfo.getBuy_address();
                // The price text joins subtotal, distance and weight. For example, subtotal 12,
                // distance 3.5 and weight 2 give 12元/3.5公里/2公斤.
                price = orderInfo.getSubtotal() + "元/" + orderInfo.getDistance() + "公里/" + orderInfo.getGood_weight() + "公斤";
                receiverAddress = orderInfo.getReciever_address();
                order_wb.setVisibility(View.VISIBLE);
                break;
            case "3":
                addressName = "代排队" + orderInfo.getId();
                address = "排队位置:" + orderInfo.getList_address() + orderInfo.getList_content();
                // list_time must be an integer string, because Integer.parseInt throws on anything
                // else. The queue type hides the secondary line and gives it an empty string.
                String listTime = CommonUtil.formatDuration(Integer.parseInt(orderInfo.getList_time()));
                price = "预计价格:" + orderInfo.getSubtotal() + "元/" + listTime;
                order_wb.setVisibility(View.GONE);
                receiverAddress = "";
                break;
            case "6":
                addressName = "帮我办" + orderInfo.getId();
                // Type "6" reuses the three text slots for place, task remark and start time, so
                // tv_price shows a time rather than a price.
                address = "地:" + orderInfo.getHandel_address();
                receiverAddress = "办:" + orderInfo.getRemark();
                price = "时:" + orderInfo.getStart_time();
                order_wb.setVisibility(View.VISIBLE);
                break;
            default:
                if ("4".equals(knightType)) {
                    addressName = "同城货运" + orderInfo.getId();
                } else if ("5".equals(knightType)) {
                    addressName = "帮我取" + orderInfo.getId();
                } else if ("1".equals(knightType)) {
                    addressName = "帮我送" + orderInfo.getId();
                }
                receiverAddress = orderInfo.getReciever_address();
                address = orderInfo.getSender_address();
                price = orderInfo.getSubtotal() + "元/" + orderInfo.getDistance() + "公里/" + orderInfo.getGood_weight() + "公斤";
                order_wb.setVisibility(View.VISIBLE);
                break;
        }
        tv_ordertitle.setText(addressName);
        tv_orderaddress.setText(address);
        order_wb.setText(receiverAddress);
        tv_datetime.setText(orderInfo.getCreated_at());
        tv_price.setText(price);
        // A fresh listener is built on each bind from the values read above, so a click acts on
        // the order shown at bind time.
        view.setOnClickListener(new OrderActionListener(this, status, knightType, order_id));
    }
}
