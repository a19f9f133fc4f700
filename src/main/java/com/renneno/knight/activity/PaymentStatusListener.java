/*
 * Listens for value changes and acts when the value's string form is "8", so a numeric 8 and the
 * text "8" both match. For knight type "1" or "4" it speaks and toasts a notice, opens DoOrders
 * for orderId and finishes. Null snapshots and values, other values and other types do nothing. A
 * cancelled listen shows a toast asking the user to pay from the current order.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.PageNavigator;

final class PaymentStatusListener implements ValueEventListener {
  private final ComfirmGoodsActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  PaymentStatusListener(ComfirmGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancelled(SyncError syncError) {
    activity.showToast("请进入当前订单进行支付");
  }

  @Override
  public final void onDataChange(DataSnapshot dataSnapshot) {
    if (dataSnapshot != null && (dataSnapshot.getValue() != null)
        && dataSnapshot.getValue().toString().equals("8")) {
      if (activity.orderInfo.getKnight_type().equals("1")
          || activity.orderInfo.getKnight_type().equals("4")) {
        activity.speakText("用户已支付订单");
        activity.showToast("用户已支付订单");

        PageNavigator.withActivity(activity.activity).openDoOrders(activity.orderId);
        activity.finish();
      }
    }
  }
}
