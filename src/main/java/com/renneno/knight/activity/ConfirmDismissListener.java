package com.renneno.knight.activity;

import android.content.DialogInterface;

/**
 * Any dismissal of the edit dialog, however triggered, hides the keyboard with
 * toggleKeyboard(false).
 */
final class ConfirmDismissListener implements DialogInterface.OnDismissListener {
  private final ComfirmGoodsActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  ConfirmDismissListener(ComfirmGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    activity.toggleKeyboard(false);
  }
}
