package com.renneno.knight.activity;

import com.chad.library.a.a.b.a_2;
import com.renneno.knight.entity.OrderPoolBean;
import com.renneno.knight.util.PageNavigator;

final class NearOrderItemClickListener extends a_2 {

    private NearOrderActivity activity;

    NearOrderItemClickListener(NearOrderActivity nearOrderActivity) {
        activity = nearOrderActivity;
    }

    @Override
    public final void a(com.chad.library.a.a.a_2 adapter, int pos) {
        // A null item at this position is ignored; otherwise its id and status open the order
        // handling page.
        OrderPoolBean orderPoolBean = (OrderPoolBean) adapter.a(pos);
        if (orderPoolBean != null) {
            PageNavigator.withActivity(activity).openReceivedHandleOrder(orderPoolBean.getId(), orderPoolBean.getStatus());
        }
    }
}
