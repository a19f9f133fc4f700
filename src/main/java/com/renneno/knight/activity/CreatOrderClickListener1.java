/*
 * A plain click listener with no debouncing. Every tap calls CreatOrderActivity.submitOrder, so
 * repeated taps call it repeatedly.
 */
package com.renneno.knight.activity;

import android.view.View;

final class CreatOrderClickListener1 implements View.OnClickListener {
  private final CreatOrderActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  CreatOrderClickListener1(CreatOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.submitOrder();
  }
}
