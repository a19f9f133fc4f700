/*
 * Works like the first Bws listener: each click the debouncing base class lets through goes to
 * BwsView.onViewClicked with the clicked view.
 */
package com.renneno.knight.view.creatorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BwsSecondClickListener extends DebouncingOnClickListener {
  private BwsView view;

  BwsSecondClickListener(BwsView_ViewBinding bwsView_ViewBinding, BwsView view) {
    super();
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onViewClicked(v);
  }
}
