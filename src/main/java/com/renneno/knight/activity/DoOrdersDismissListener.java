package com.renneno.knight.activity;

import android.content.DialogInterface;

/**
 * On dialog dismissal it resets the password dialog's state.
 */
final class DoOrdersDismissListener implements DialogInterface.OnDismissListener {
  private final DoOrdersActivity activity;
  DoOrdersDismissListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface it) {
    this.activity.resetPasswordDialog();
  }
}
