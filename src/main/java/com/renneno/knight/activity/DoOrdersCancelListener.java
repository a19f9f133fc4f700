/*
 * Watches a remote value for the active order and acts only when it becomes "4". The order
 * listener is removed, a customer phone number is picked by knight type, and the cancellation is
 * spoken aloud. A confirm dialog is shown, and its button runs DoOrdersCancelDialogClickListener.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

final class DoOrdersCancelListener implements ValueEventListener {
  final DoOrdersActivity activity;
  DoOrdersCancelListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    if(snapshot != null && snapshot.getValue() != null && "4".equals(snapshot.getValue().toString())) {
      // Removes the order listener before the dialog opens, so later changes do not trigger a
      // second notice.
      activity.removeOrderListener();
      // Knight types "1", "4" and "5" use the receiver phone, "2" the buyer phone, and "3" the
      // list phone. Any other type leaves phoneNumber as it was.
      switch(activity.knightType) {
        case "1":
        case "4":
        case "5":
         activity.phoneNumber = activity.orderInfo.getReciever_phone();
          break;
        case "2":
          activity.phoneNumber = activity.orderInfo.getBuy_phone();
          break;
        case "3":
          activity.phoneNumber = activity.orderInfo.getList_phone();
      }

      String message = "有客户订单已取消,请勿前往";
      // Numbers longer than five characters show their last four digits. For example,
      // "12345678901" has length 11, so substring(7) gives "8901". Shorter numbers get the generic
      // message.
      if(activity.phoneNumber.length() > 5) {
        message = "尾号为"+activity.phoneNumber.substring(activity.phoneNumber.length() - 4)+"的客户订单已取消,请勿前往";
      }

      activity.speakText("有客户取消订单");
      activity.showConfirmDialog("温馨提示", message,"知道了","",new DoOrdersCancelDialogClickListener(this),null);
    }

  }

  /**
   * Sync errors are ignored, so a failed read shows no notice.
   */
  @Override
  public void onCancelled(SyncError error) {
  }
}
