/*
 * Binds the order ListView and RefreshLayout of an UndoneOrderActivity into its fields and
 * attaches one click listener, built from this binding and the activity, to the back control.
 * unbind nulls both fields and detaches that listener, and throws on a second call because the
 * target is already cleared.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

import com.renneno.knight.view.RefreshLayout;

public class UndoneOrderActivity_ViewBinding implements Unbinder {
  private UndoneOrderActivity target;

  /**
   * Kept only so that unbind can detach the back control's listener; the activity has no field for
   * this view.
   */
  private View backView;

  @UiThread
  public UndoneOrderActivity_ViewBinding(UndoneOrderActivity target, View source) {
    this.target = target;

    View view;
    target.undoneorderList = Utils.findRequiredViewAsType(source, R.id.undoneorder_list, "field 'undoneorderList'", ListView.class);
    target.undoneorderRefresh = Utils.findRequiredViewAsType(source, R.id.undoneorder_refresh, "field 'undoneorderRefresh'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.undoneorder_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new UndoneOrderClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoneOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.undoneorderList = null;
    target.undoneorderRefresh = null;

    // Detaching the listener stops the back view from holding this binding and the activity after
    // unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
