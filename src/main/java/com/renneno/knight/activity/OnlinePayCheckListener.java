/*
 * Value listener that adds an OnlineBalanceListener on the same order's online_pay_status field
 * when its watched value reads "1". It keeps the activity visible to that nested listener, which
 * reads the order's money fields through it.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.TelteriaRepository;

final class OnlinePayCheckListener implements ValueEventListener {

    final SubmitOrderActivity activity;

    OnlinePayCheckListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (null != dataSnapshot && null != dataSnapshot.getValue() && dataSnapshot.getValue().toString().equals("1")) {
            try {
                // Every "1" notification registers one more listener; registration errors are only
                // printed.
                TelteriaRepository.getInstance().addOrderFieldListener(activity.orderId, "online_pay_status", new OnlineBalanceListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {

    }
}
