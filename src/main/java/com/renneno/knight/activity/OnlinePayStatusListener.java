/*
 * Ignores cancellations and null values. The activity field is package-visible because
 * OnlinePayAmountListener reads the activity's amounts through this object.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.TelteriaRepository;

/**
 * Once the watched Telteria value reads "1", attaches a further listener on the order's
 * online_pay_status field.
 */
final class OnlinePayStatusListener implements ValueEventListener {
    final ComfirmGoodsActivity activity;

    OnlinePayStatusListener(ComfirmGoodsActivity comfirmGoodsActivity) {
        this.activity = comfirmGoodsActivity;
    }

    @Override
    public final void onCancelled(SyncError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Every change that reads "1" registers another OnlinePayAmountListener on the same field,
        // and nothing here removes one. A repository exception is only printed.
        if (dataSnapshot != null && dataSnapshot.getValue() != null && dataSnapshot.getValue().toString().equals("1")) {
            try {
                TelteriaRepository.getInstance().addOrderFieldListener(this.activity.orderId, "online_pay_status", new OnlinePayAmountListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
