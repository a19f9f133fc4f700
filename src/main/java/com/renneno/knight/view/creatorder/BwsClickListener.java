/*
 * Passes each click that the debouncing base class lets through to BwsView.onViewClicked, handing
 * over the clicked view.
 */
package com.renneno.knight.view.creatorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BwsClickListener extends DebouncingOnClickListener {
  private BwsView view;

  BwsClickListener(BwsView_ViewBinding bwsView_ViewBinding, BwsView view) {
    super();
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onViewClicked(v);
  }
}
