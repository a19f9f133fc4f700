/*
 * Forwards a tap to activity.dialPhone() and holds no state of its own.
 */
package com.renneno.knight.activity;

import android.view.View;

final class DoOrdersDialPhoneClickListener implements View.OnClickListener {
  private final DoOrdersActivity activity;
  DoOrdersDialPhoneClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.dialPhone();
  }
}
