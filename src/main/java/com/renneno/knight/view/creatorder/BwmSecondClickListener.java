/*
 * Works like the first Bwm listener: each click the debouncing base class lets through goes to
 * BwmView.onViewClicked with the clicked view.
 */
package com.renneno.knight.view.creatorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BwmSecondClickListener extends DebouncingOnClickListener {
  private BwmView view;

  BwmSecondClickListener(BwmView_ViewBinding bwmView_ViewBinding, BwmView view) {
    super();
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onViewClicked(v);
  }
}
