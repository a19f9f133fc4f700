/*
 * A plain click listener with no debouncing. Every tap calls CreatOrderActivity.selectKnightType6
 * and ignores which view was clicked.
 */
package com.renneno.knight.activity;

import android.view.View;

final class CreatOrderClickListener8 implements View.OnClickListener {
  private final CreatOrderActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  CreatOrderClickListener8(CreatOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.selectKnightType6();
  }
}
