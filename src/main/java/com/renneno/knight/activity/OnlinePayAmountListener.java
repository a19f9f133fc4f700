/*
 * Watches the order's online_pay_status field and announces online payment by speech once the
 * activity's amount reaches its expected amount. Sync errors are ignored.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.AppHelper;

final class OnlinePayAmountListener implements ValueEventListener {
    private OnlinePayStatusListener listener;

    OnlinePayAmountListener(OnlinePayStatusListener onlinePayStatusListener) {
        this.listener = onlinePayStatusListener;
    }

    @Override
    public final void onCancelled(SyncError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            // A non-decimal defaultValue is written back to the activity as "0". The snapshot only
            // gates this check; both amounts come from activity fields. For example, defaultValue
            // "20" against defaultNumber "15.5" speaks.
            if (!AppHelper.isDecimal(this.listener.activity.defaultValue)) {
                this.listener.activity.defaultValue = "0";
            }
            if (AppHelper.isDecimal(this.listener.activity.defaultNumber)) {
                if (Double.parseDouble(this.listener.activity.defaultValue) >= Double.parseDouble(this.listener.activity.defaultNumber)) {
                    this.listener.activity.speakText("客户已在线支付订单");
                }
            }
        }
    }
}
