/*
 * Forwards a tap to activity.resendPassword() and holds no state of its own.
 */
package com.renneno.knight.activity;

import android.view.View;

final class DoOrdersResendPasswordClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersResendPasswordClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.resendPassword();
  }
}
