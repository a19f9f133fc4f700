package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.onPopupSubmitClick(); holds the activity strongly while registered.
 */
final class CreatOrderSubmitClickListener implements View.OnClickListener {
  private final CreatOrderActivity activity;
  CreatOrderSubmitClickListener(CreatOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.onPopupSubmitClick();
  }
}
