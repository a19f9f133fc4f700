package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.endListOrder(); it holds no state of its own.
 */
final class DoOrdersSubmitListOrderClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersSubmitListOrderClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.endListOrder();
  }
}
