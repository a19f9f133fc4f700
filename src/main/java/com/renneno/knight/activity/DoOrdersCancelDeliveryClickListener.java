/*
 * Routes a view tap to the delivery-cancel dialog of DoOrdersActivity.
 */
package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.cancelDeliveryDialog(); it holds no state of its own.
 */
final class DoOrdersCancelDeliveryClickListener implements View.OnClickListener {
  /**
   * A strong reference, so the activity stays reachable for as long as the view holds this
   * listener.
   */
  private final DoOrdersActivity activity;
  DoOrdersCancelDeliveryClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.cancelDeliveryDialog();
  }
}
