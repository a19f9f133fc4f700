package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.hidePasswordKeyboard(); it holds no state of its own.
 */
final class DoOrdersHideInputClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersHideInputClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.hidePasswordKeyboard();
  }
}
