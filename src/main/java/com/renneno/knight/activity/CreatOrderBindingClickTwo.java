/*
 * A debounced click handler that forwards each accepted click and its view to the activity's
 * onViewClicked. Repeat taps in quick succession are filtered out before doClick runs.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CreatOrderBindingClickTwo extends DebouncingOnClickListener {
  private CreatOrderActivity activity;
  CreatOrderBindingClickTwo(CreatOrderActivity_ViewBinding binding,CreatOrderActivity activity) {
    super();
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
