/*
 * A debounced click handler that sends each accepted click, with its view, to the activity's
 * onViewClicked. The parent class filters out quick repeat taps before doClick runs.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CreatOrderBindingClickOne extends DebouncingOnClickListener {
  private CreatOrderActivity activity;
  CreatOrderBindingClickOne(CreatOrderActivity_ViewBinding binding,CreatOrderActivity activity) {
    super();
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
