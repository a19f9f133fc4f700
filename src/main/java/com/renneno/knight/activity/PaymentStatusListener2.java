/*
 * Value listener that speaks an online-paid notice whenever the watched value reads "1". For
 * knight type 3 it also sets priceDiffPaid, and it enables, recolours and relabels the online-pay
 * button.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;

final class PaymentStatusListener2 implements ValueEventListener {

    private SubmitOrderActivity activity;

    PaymentStatusListener2(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (null != dataSnapshot && null!=dataSnapshot.getValue() && dataSnapshot.getValue().toString().equals("1")) {
            activity.speakText("客户已在线支付订单");
            // This reads the activity's own knightType field, not orderInfo, and calls equals on
            // it, so that field must be non-null here.
            if (activity.knightType.equals("3")){
                activity.priceDiffPaid = true;
                activity.subordPayonline.setEnabled(true);
                activity.subordPayonline.setBackgroundResource(R.drawable.shape_styleblue);
                activity.subordPayonline.setText("上报订单");
            }
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {

    }
}
