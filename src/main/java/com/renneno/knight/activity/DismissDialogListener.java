/*
 * A click listener that closes ComfirmGoodsActivity's shared editDialog without reading or
 * applying the text typed into it.
 */
package com.renneno.knight.activity;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  private final ComfirmGoodsActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  DismissDialogListener(ComfirmGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.editDialog.dismiss();
  }
}
