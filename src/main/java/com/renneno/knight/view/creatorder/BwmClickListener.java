/*
 * Passes each click that the debouncing base class lets through to BwmView.onViewClicked, handing
 * over the clicked view.
 */
package com.renneno.knight.view.creatorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BwmClickListener extends DebouncingOnClickListener {
  private BwmView view;

  BwmClickListener(BwmView_ViewBinding bwmView_ViewBinding, BwmView view) {
    super();
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onViewClicked(v);
  }
}
