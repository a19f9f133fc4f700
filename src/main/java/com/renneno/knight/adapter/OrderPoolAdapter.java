/*
 * Fills each order-pool row from an OrderPoolBean using the row layout item_qiang. It adds a short
 * Chinese label before the business, address and time lines, a "¥" sign before the subtotal, and
 * "km" after the distance.
 */
package com.renneno.knight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderPoolBean;

import java.text.DecimalFormat;

/** 抢单池的界面adapter */
public final class OrderPoolAdapter extends BaseQuickAdapter {
    /**
     * The pattern keeps one decimal, so a distance of 2.46 is shown as "距您2.5km" and 3 is shown as
     * "距您3.0km".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.0");

    public OrderPoolAdapter() {
        super(R.layout.item_qiang);
    }

    @Override
    protected final void convert(BaseViewHolder helper, Object item) {
        // Items are cast without a check, so any item in the data that is not an OrderPoolBean
        // throws ClassCastException here.
        OrderPoolBean orderPoolBean = (OrderPoolBean) item;
        helper
                .setText(R.id.item_qiang_time2, orderPoolBean.getCreatedAt())
                .setText(R.id.item_qiang_number, orderPoolBean.getKnightGoodName())
                .setText(R.id.item_qiang_yewu, "办:" + orderPoolBean.getRemark())
                .setText(R.id.item_qiang_qhdi, "地:" + orderPoolBean.getHandelAddress())
                .setText(R.id.item_qiang_time1, "时:" + orderPoolBean.getStartTime())
                .setText(R.id.item_qiang_distance, "距您" + distanceFormat.format(orderPoolBean.getHandleDistance()) + "km")
                .setText(R.id.item_qiang_cost, "¥" + orderPoolBean.getSubtotal());
    }
}
