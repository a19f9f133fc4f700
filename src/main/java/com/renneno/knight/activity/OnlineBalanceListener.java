/*
 * Listener on an order's online_pay_status field, created by OnlinePayCheckListener and reaching
 * SubmitOrderActivity through it. Whenever the field holds any non-null value, it speaks a paid
 * notice if the activity's frontMoney is at least its subtotal.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.AppHelper;

final class OnlineBalanceListener implements ValueEventListener {

    private OnlinePayCheckListener owner;

    OnlineBalanceListener(OnlinePayCheckListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (null != dataSnapshot && null != dataSnapshot.getValue()) {
            // A non-numeric frontMoney is reset to "0" in the activity itself. With subtotal "30",
            // the check 0 >= 30 then fails and nothing is spoken.
            if (!AppHelper.isDecimal(owner.activity.frontMoney)) {
                owner.activity.frontMoney = "0";
            }
            if (AppHelper.isDecimal(owner.activity.subtotal)) {
                if (Double.parseDouble(owner.activity.frontMoney) >= Double.parseDouble(owner.activity.subtotal)) {
                    owner.activity.speakText("客户已在线支付订单");
                }
            }
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {

    }
}
