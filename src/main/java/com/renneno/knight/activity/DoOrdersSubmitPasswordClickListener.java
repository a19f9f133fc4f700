/*
 * Forwards a tap to activity.submitPassword() and holds no state of its own.
 */
package com.renneno.knight.activity;

import android.view.View;

final class DoOrdersSubmitPasswordClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersSubmitPasswordClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.submitPassword();
  }
}
