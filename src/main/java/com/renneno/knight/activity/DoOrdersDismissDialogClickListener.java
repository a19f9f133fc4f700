package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.dismissPasswordDialog(); it holds no state of its own.
 */
final class DoOrdersDismissDialogClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersDismissDialogClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.dismissPasswordDialog();
  }
}
