/*
 * Value listener that closes SubmitOrderActivity once the watched value reads "8" and the order's
 * knight type is 1, 4 or 5. In that case it speaks and toasts a paid notice, opens the do-orders
 * page for the order and finishes. A cancelled listen toasts a prompt to pay from the current
 * order.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.PageNavigator;

final class OrderPaidListener implements ValueEventListener {

    private SubmitOrderActivity activity;

    OrderPaidListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (null != dataSnapshot
                && null != dataSnapshot.getValue()
                && dataSnapshot.getValue().toString().equals("8")
                && ("1".equals(activity.orderInfo.getKnight_type())
                || "4".equals(activity.orderInfo.getKnight_type())
                || "5".equals(activity.orderInfo.getKnight_type())
        )
                ) {
            activity.speakText("用户已支付订单");
            activity.showToast("用户已支付订单");
            PageNavigator.withActivity(activity.activity).openDoOrders(activity.orderId);
            activity.finish();
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {
        activity.showToast("请进入当前订单进行支付");
    }
}
