/*
 * Passes each debounced click to DpdView.onViewClicked, which takes no argument, so the clicked
 * view itself is not forwarded.
 */
package com.renneno.knight.view.creatorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DpdClickListener extends DebouncingOnClickListener {
  private DpdView view;

  DpdClickListener(DpdView_ViewBinding dpdView_ViewBinding, DpdView view) {
    super();
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onViewClicked();
  }
}
