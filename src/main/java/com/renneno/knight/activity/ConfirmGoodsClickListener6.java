/*
 * A debounced click listener that hands the clicked view, unchanged, to
 * ComfirmGoodsActivity.onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConfirmGoodsClickListener6 extends DebouncingOnClickListener {
  private final ComfirmGoodsActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  ConfirmGoodsClickListener6(ComfirmGoodsActivity_ViewBinding target, ComfirmGoodsActivity activity) {
    this.activity = activity;
  }

  /**
   * The debouncing base class calls this, so a fast double tap results in one call.
   */
  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
