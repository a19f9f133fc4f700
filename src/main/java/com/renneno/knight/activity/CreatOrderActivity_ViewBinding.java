/*
 * Connects CreatOrderActivity's annotated fields and click handler to views inside the given
 * source view. The constructor looks up five required views, stores the four clickable ones in
 * fields, and routes their clicks through DebouncingOnClickListener to onViewClicked. unbind
 * reverses both steps and may run only once.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class CreatOrderActivity_ViewBinding implements Unbinder {
  private CreatOrderActivity target;

  /**
   * Kept so unbind can detach the listeners; in declaration order these hold the back button,
   * close button, type row and complete button.
   */
  private View view2131558632;

  private View view2131558633;

  private View view2131558635;

  private View view2131558639;

  @UiThread
  public CreatOrderActivity_ViewBinding(final CreatOrderActivity target, View source) {
    this.target = target;

    View view;
    target.creordKnightType = Utils.findRequiredViewAsType(source, R.id.creord_knight_type, "field 'creordKnightType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creord_typell, "field 'creordTypell' and method 'onViewClicked'");
    target.creordTypell = Utils.castView(view, R.id.creord_typell, "field 'creordTypell'", LinearLayout.class);
    view2131558635 = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.creord_wancheng, "field 'creordWancheng' and method 'onViewClicked'");
    target.creordWancheng = Utils.castView(view, R.id.creord_wancheng, "field 'creordWancheng'", TextView.class);
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
    view2131558632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131558633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatOrderActivity target = this.target;
    // A second unbind throws because target is already null. The activity's fields are nulled
    // first, and then each stored view loses its click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creordKnightType = null;
    target.creordTypell = null;
    target.mTvCharge = null;
    target.mFlContainer = null;
    target.creordWancheng = null;

    view2131558635.setOnClickListener(null);
    view2131558635 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;
    view2131558632.setOnClickListener(null);
    view2131558632 = null;
    view2131558633.setOnClickListener(null);
    view2131558633 = null;
  }
}
