/*
 * Opens the history order detail page for a tapped order row, passing the order's JSON text and
 * its knight_type. The JSON is captured when the row is bound, so the page gets the order as it
 * was then.
 */
package com.renneno.knight.activity;

import android.util.Log;
import android.view.View;

import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.util.PageNavigator;

final class OrderItemClickListener implements View.OnClickListener {

    private final MyOrderAdapter owner;
    private final OrderInfo orderInfo;
    private final String orderInfoString;

    OrderItemClickListener(MyOrderAdapter owner, OrderInfo orderInfo, String orderInfoString) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.orderInfoString = orderInfoString;
    }

    @Override
    public final void onClick(View v) {
        Log.e("OrderInfo>>>>>", orderInfo.getKnight_type().toString());
        // The knight_type is passed alongside the JSON, so the detail page gets the service type
        // as its own argument.
        PageNavigator.withActivity(owner.activity.activity).openHistoryOrderDetail(orderInfoString, orderInfo.getKnight_type());
    }
}
