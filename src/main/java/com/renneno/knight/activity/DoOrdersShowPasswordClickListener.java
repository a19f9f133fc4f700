package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.showVerifyDialog(); it holds no state of its own.
 */
final class DoOrdersShowPasswordClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersShowPasswordClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.showVerifyDialog();
  }
}
