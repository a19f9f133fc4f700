/*
 * Only knight type "3" also sets the activity's onlinePaid flag and unlocks the online pay button,
 * turning it blue and relabelling it to report the order. Other types only hear the announcement.
 * Cancellations are ignored.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;

/**
 * Watches a Telteria value and announces online payment when it reads "1".
 */
final class PayStatusListener implements ValueEventListener {
    private ComfirmGoodsActivity activity;

    PayStatusListener(ComfirmGoodsActivity comfirmGoodsActivity) {
        this.activity = comfirmGoodsActivity;
    }

    @Override
    public final void onCancelled(SyncError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null && dataSnapshot.getValue().toString().equals("1")) {
            this.activity.speakText("客户已在线支付订单");
            // equals is called on knightType, so the activity must have it set before a "1" value
            // arrives.
            if (this.activity.knightType.equals("3")) {
                this.activity.onlinePaid = true;
                this.activity.mSubordPayonline.setEnabled(true);
                this.activity.mSubordPayonline.setBackgroundResource(R.drawable.shape_styleblue);
                this.activity.mSubordPayonline.setText("上报订单");
            }
        }
    }
}
