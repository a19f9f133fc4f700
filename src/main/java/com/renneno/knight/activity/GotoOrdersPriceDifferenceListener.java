/*
 * Watches a realtime price-difference value for GotoOrdersActivity. On a value of "1" it hides
 * gotoXiugaidj, shows a dialog and speaks a notice, then stops listening. It works entirely
 * through the activity's fields: priceReference and priceDifferenceListener to detach, and
 * priceDifferencePaid to remember that the dialog was shown.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

/**
 * Telteria listener for the price-difference status. Only "1" acts; other values and null snapshots
 * are ignored.
 */
final class GotoOrdersPriceDifferenceListener implements ValueEventListener {
    private GotoOrdersActivity activity;

    GotoOrdersPriceDifferenceListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.telteria.client.ValueEventListener
    public void onCancelled(SyncError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if((snapshot != null) && snapshot.getValue() != null) {
            // toString lets a numeric 1 stored in the database match as well as the string "1".
            String status = snapshot.getValue().toString();
            if(status.equals("1")) {
                this.activity.gotoXiugaidj.setVisibility(View.GONE);
                // The dialog shows only the first time, while the spoken notice repeats on every
                // "1".
                if(!this.activity.priceDifferencePaid) {
                    this.activity.showConfirmDialog("温馨提示", "客户已支付物品差价", "知道了", "", null, null);
                }

                this.activity.speakText("客户已支付物品差价");
                // Detaches this listener so later changes are not received. Nulling the reference
                // guards against a second removal.
                if(this.activity.priceReference != null) {
                    this.activity.priceReference.removeEventListener(this.activity.priceDifferenceListener);
                    this.activity.priceReference = null;
                }

                this.activity.priceDifferencePaid = true;
            }
        }
    }
}
