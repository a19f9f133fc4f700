/*
 * Reacts to the price-difference payment flag reading "1". It tells the driver by dialog and
 * speech, detaches the activity's price listener and marks the difference as paid. Other values
 * and cancellations are ignored.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

final class PriceDifferenceListener implements ValueEventListener {
    private ComfirmGoodsActivity activity;

    PriceDifferenceListener(ComfirmGoodsActivity comfirmGoodsActivity) {
        this.activity = comfirmGoodsActivity;
    }

    @Override
    public final void onCancelled(SyncError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null && dataSnapshot.getValue().toString().equals("1")) {
            // priceDifferencePaid is set only at the end, so the dialog appears only on the first
            // "1", while the speech repeats on any later "1" that still arrives.
            if (!this.activity.priceDifferencePaid) {
                this.activity.showConfirmDialog("温馨提示", "客户已支付物品差价", "知道了", "", null, null);
            }
            this.activity.speakText("客户已支付物品差价");
            if (this.activity.priceDifferenceReference != null) {
                this.activity.priceDifferenceReference.removeEventListener(this.activity.priceStatusListener);
                this.activity.priceDifferenceReference = null;
            }
            this.activity.priceDifferencePaid = true;
        }
    }
}
