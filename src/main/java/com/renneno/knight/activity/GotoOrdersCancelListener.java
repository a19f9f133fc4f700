/*
 * Receives Telteria value changes for GotoOrdersActivity and reacts to two status strings. On "4"
 * it removes the activity's listeners, picks the customer phone for the knight type, speaks an
 * alert and shows a dialog handled by CancelOrderConfirmListener. On "5" it speaks and shows a
 * dialog handled by CancelOrderAdminConfirmListener. Other values, a null snapshot or value, and
 * cancellation do nothing.
 */
package com.renneno.knight.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

final class GotoOrdersCancelListener implements ValueEventListener {
    final GotoOrdersActivity activity;

    GotoOrdersCancelListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.telteria.client.ValueEventListener
    public void onCancelled(SyncError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if((snapshot != null) && snapshot.getValue() != null) {
            // The value is compared as text, so an integer 4 and the string "4" both match.
            String status = String.valueOf(snapshot.getValue());
            if(status.equals("4")) {
                this.activity.removeListeners();
                // Type "3" is the last case, so it needs no break. A type not listed leaves phone
                // at whatever value it already held.
                switch(this.activity.knightType) {
                    case "1": 
                    case "4": 
                    case "5": {
                        this.activity.phone = this.activity.order.getSender_phone();
                        break;
                    }
                    case "2": {
                        this.activity.phone = this.activity.order.getBuy_phone();
                        break;
                    }
                    case "3": {
                        this.activity.phone = this.activity.order.getList_phone();
                    }
                }

                String msg = null;
                // Only phones longer than five characters show their last four digits; for
                // example, "12345678" gives "5678". Shorter ones get the generic message.
                if(this.activity.phone.length() > 5) {
                    msg = "尾号为" + this.activity.phone.substring(this.activity.phone.length() - 4) + "的客户订单已取消,请勿前往";
                }
                else {
                    msg = "有客户订单已取消,请勿前往";
                }

                try {
                    this.activity.speakText("有客户取消订单");
                    this.activity.showConfirmDialog("温馨提示", msg, "知道了", "", new CancelOrderConfirmListener(this), null);
                }
                catch(Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            else if(status.equals("5")) {
                // Unlike the "4" branch, this one leaves the activity's listeners registered.
                try {
                    this.activity.speakText("对不起，您的订单已经被管理员取消");
                    this.activity.showConfirmDialog("温馨提示", "对不起，您的订单已经被管理员取消", "知道了", "", new CancelOrderAdminConfirmListener(this), null);
                }
                catch(Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

        }
    }
}
