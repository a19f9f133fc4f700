package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.onPopupCancelClick(); holds the activity strongly while registered.
 */
final class CreatOrderCancelClickListener implements View.OnClickListener {
  private final CreatOrderActivity activity;
  CreatOrderCancelClickListener(CreatOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.onPopupCancelClick();
  }
}
