/*
 * Fills MyBillActivity's view fields from a layout and attaches debouncing click listeners; unbind
 * later undoes both and can run only once.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;
import com.renneno.knight.view.RefreshLayout;

/**
 * Binds MyBillActivity's six view fields and sends clicks on both tabs and on the back view to
 * onViewClicked.
 */
public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View viewMybillZc;

  private View viewMybillSr;

  private View viewBack;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong type, throws
   * IllegalStateException quoting the description string, so the layout must define all seven ids
   * used here.
   */
  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // Both tabs are found once, cast into their fields and kept in private fields for unbind,
    // because they are also click sources. Each debouncing listener drops a repeat click that
    // arrives before the previous one is handled.
    view = Utils.findRequiredView(source, R.id.mybill_zc, "field 'mybillZc' and method 'onViewClicked'");
    target.mybillZc = Utils.castView(view, R.id.mybill_zc, "field 'mybillZc'", TextView.class);
    viewMybillZc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mybill_sr, "field 'mybillSr' and method 'onViewClicked'");
    target.mybillSr = Utils.castView(view, R.id.mybill_sr, "field 'mybillSr'", TextView.class);
    viewMybillSr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mybillList = Utils.findRequiredViewAsType(source, R.id.mybill_list, "field 'mybillList'", ListView.class);
    target.mybillRefresh = Utils.findRequiredViewAsType(source, R.id.mybill_refresh, "field 'mybillRefresh'", RefreshLayout.class);
    target.mybillZcLine = Utils.findRequiredViewAsType(source, R.id.mybill_zc_line, "field 'mybillZcLine'", TextView.class);
    target.mybillSrLine = Utils.findRequiredViewAsType(source, R.id.mybill_sr_line, "field 'mybillSrLine'", TextView.class);
    // mybill_back has no field in the activity, so viewBack is the only reference this class keeps
    // to it.
    view = Utils.findRequiredView(source, R.id.mybill_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first so that a second call throws. It then nulls the six fields and removes the
   * three listeners, each of which holds the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybillZc = null;
    target.mybillSr = null;
    target.mybillList = null;
    target.mybillRefresh = null;
    target.mybillZcLine = null;
    target.mybillSrLine = null;

    viewMybillZc.setOnClickListener(null);
    viewMybillZc = null;
    viewMybillSr.setOnClickListener(null);
    viewMybillSr = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
