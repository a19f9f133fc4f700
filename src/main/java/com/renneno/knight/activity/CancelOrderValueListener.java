/*
 * Reacts to order-state changes for ReceivedHandleOrderActivity. On a customer cancel it first
 * detaches the order listener, then speaks and shows a confirm notice. On an admin cancel it only
 * speaks and shows the notice. Each dialog's confirm button gets a listener that holds this object
 * and reaches the activity through its package-visible field.
 */
package com.renneno.knight.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

/**
 * Watches the order state in Telteria. Only "4" and "5" are acted on; a null snapshot or any other
 * value is ignored.
 */
final class CancelOrderValueListener implements ValueEventListener {
    /**
     * Package-visible because the confirm-button listeners reach the activity only through it.
     */
    final ReceivedHandleOrderActivity activity;

    CancelOrderValueListener(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            String state = dataSnapshot.getValue().toString();
            if ("4".equals(state)) {
                ReceivedHandleOrderActivity.removeOrderListener(activity);
                // For the phone "13812345678" (length 11), the message names the last four digits
                // "5678". A phone of five characters or fewer gets the generic text.
                String message = this.activity.orderBean.getHandelPhone().length() > 5 ? "尾号为" + this.activity.orderBean.getHandelPhone().substring(this.activity.orderBean.getHandelPhone().length() - 4) + "的客户订单已取消,请勿前往" : "有客户订单已取消,请勿前往";
                try {
                    this.activity.speakText("有客户取消订单");
                    this.activity.showConfirmDialog("温馨提示", message, "知道了", "", new CustomerCancelConfirmListener(this), null);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else if ("5".equals(state)) {
                try {
                    this.activity.speakText("对不起，您的订单已经被管理员取消");
                    this.activity.showConfirmDialog("温馨提示", "对不起，您的订单已经被管理员取消", "知道了", "", new AdminCancelConfirmListener(this), null);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    @Override
    public final void onCancelled(SyncError databaseError) {
    }
}
