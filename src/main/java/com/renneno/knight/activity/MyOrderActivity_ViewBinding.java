/*
 * Looks up MyOrderActivity's views by id at construction and wires their click listeners; unbind
 * later detaches them. Construction and unbind must be paired one to one, because unbind throws
 * when called a second time.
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
 * Binds MyOrderActivity's list, refresh layout and three tabs, and sends clicks on the tabs and on
 * the back view to onViewClicked.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewMyxdorder;

  private View viewMyjdorder;

  private View viewMyokorder;

  private View viewBack;

  /**
   * Must run on the UI thread. If any of the six ids is missing under source, or a view has
   * another type, an IllegalStateException quoting the description string is thrown.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // The list and the refresh layout take no clicks, so they go straight into typed fields.
    target.myordList = Utils.findRequiredViewAsType(source, R.id.myord_list, "field 'myordList'", ListView.class);
    target.myordRefresh = Utils.findRequiredViewAsType(source, R.id.myord_refresh, "field 'myordRefresh'", RefreshLayout.class);
    // Each tab is looked up once, cast into its field and kept privately so unbind can remove its
    // listener. The debouncing listener drops a repeat click that arrives before the previous one
    // is handled, then passes the view on.
    view = Utils.findRequiredView(source, R.id.myxdorder, "field 'myxdorder' and method 'onViewClicked'");
    target.myxdorder = Utils.castView(view, R.id.myxdorder, "field 'myxdorder'", TextView.class);
    viewMyxdorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myjdorder, "field 'myjdorder' and method 'onViewClicked'");
    target.myjdorder = Utils.castView(view, R.id.myjdorder, "field 'myjdorder'", TextView.class);
    viewMyjdorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myokorder, "field 'myokorder' and method 'onViewClicked'");
    target.myokorder = Utils.castView(view, R.id.myokorder, "field 'myokorder'", TextView.class);
    viewMyokorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // myord_back only takes clicks, so viewBack is the one reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.myord_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first so that a repeat call throws. It then nulls the five fields and removes
   * the four listeners, each of which captures the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myordList = null;
    target.myordRefresh = null;
    target.myxdorder = null;
    target.myjdorder = null;
    target.myokorder = null;

    viewMyxdorder.setOnClickListener(null);
    viewMyxdorder = null;
    viewMyjdorder.setOnClickListener(null);
    viewMyjdorder = null;
    viewMyokorder.setOnClickListener(null);
    viewMyokorder = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
