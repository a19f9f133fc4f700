/*
 * Watches an order's status value for NewOrderActivity and acts only when it becomes "4". It then
 * releases the activity's resources and picks the customer phone by knightType. It speaks a
 * cancellation notice and shows a confirm dialog whose button runs OrderCancelConfirmListener.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

final class OrderCancelListener implements ValueEventListener {

    /**
     * Package-visible so OrderCancelConfirmListener can reach the activity's ids and context.
     */
    final NewOrderActivity activity;

    OrderCancelListener(NewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled(SyncError syncError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            String status = dataSnapshot.getValue(String.class);
            if (status != null && "4".equals(status)) {
                activity.releaseResources();
                // An unmatched knightType leaves customerPhone at its previous value.
                switch (activity.knightType) {
                    case "1":
                    case "4":
                        activity.customerPhone = activity.orderInfo.getSender_phone();
                        break;
                    case "2":
                        activity.customerPhone = activity.orderInfo.getBuy_phone();
                        break;
                    case "3":
                        activity.customerPhone = activity.orderInfo.getList_phone();
                        break;
                    default:
                        break;
                }
                // A phone longer than five characters shows its last four characters, so
                // "12345678" gives "5678"; a shorter one gets a generic message. customerPhone
                // must not be null here.
                String message = activity.customerPhone.length() > 5 ? "尾号为" + activity.customerPhone.substring(activity.customerPhone.length() - 4) + "的客户订单已取消,请勿前往" : "有客户订单已取消,请勿前往";
                activity.speakText("有客户取消订单");
                activity.showConfirmDialog("温馨提示", message, "知道了", "", new OrderCancelConfirmListener(this), null);
            }
        }
    }
}
