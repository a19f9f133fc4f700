/*
 * Runs when the cancellation notice is confirmed. It clears the knight's current order and sets
 * the knight's status to "0" in the remote store, reports the driver state "0", deletes the
 * locally saved order and closes the screen.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

final class DoOrdersCancelDialogClickListener implements View.OnClickListener {
  private final DoOrdersCancelListener holder;

  DoOrdersCancelDialogClickListener(DoOrdersCancelListener holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View it) {
    // The remote updates are inside a try block, so a thrown exception is only logged and the
    // local cleanup below still runs.
    try {
      TelteriaRepository.getInstance().clearCurrentOrder(holder.activity.knightId);
      TelteriaRepository.getInstance().updateKnightStatus(holder.activity.knightId, "0");
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    ((MyApplication) holder.activity.getApplicationContext()).upDriverisoffline("0");
    // Removes the preference keyed by the order id, which CreatOrderSubmitCallback stores when an
    // order is created.
    AppHelper.removePreference(this.holder.activity.context, this.holder.activity.orderId);
    this.holder.activity.finish();
  }
}
