/*
 * Routes a view tap to the queue-cancel dialog of DoOrdersActivity.
 */
package com.renneno.knight.activity;

import android.view.View;

/**
 * Forwards a tap to activity.cancelQueueDialog(); it holds no state of its own.
 */
final class DoOrdersCancelQueueClickListener implements View.OnClickListener {
  /**
   * A strong reference, so the activity stays reachable while a view holds this listener.
   */
  private final DoOrdersActivity activity;
  DoOrdersCancelQueueClickListener(DoOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.cancelQueueDialog();
  }
}
