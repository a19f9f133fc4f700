/*
 * Opens the received-order handling screen for a tapped row in NearOrderActivity's list, passing
 * that order's id and status to PageNavigator.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneno.knight.entity.OrderPoolBean;
import com.renneno.knight.util.PageNavigator;

final class NearOrderItemClickListener extends OnItemClickListener {

    private NearOrderActivity activity;

    NearOrderItemClickListener(NearOrderActivity nearOrderActivity) {
        activity = nearOrderActivity;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // When getItem yields null for the position, the tap opens nothing.
        OrderPoolBean orderPoolBean = (OrderPoolBean) adapter.getItem(pos);
        if (orderPoolBean != null) {
            PageNavigator.withActivity(activity).openReceivedHandleOrder(orderPoolBean.getId(), orderPoolBean.getStatus());
        }
    }
}
