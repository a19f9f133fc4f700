/*
 * Looks up the views of a RechargeDetActivity layout, stores them in the activity's fields, and
 * attaches click listeners to the recharge, withdrawal and finish views; unbind reverses all of
 * this. The constructor must run on the UI thread against the inflated root view. unbind may run
 * only once, because the cleared target makes a second call throw. The three View fields exist
 * only so that unbind can detach the listeners attached here.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

import com.renneno.knight.view.RefreshLayout;

public class RechargeDetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings were already
   * released.
   */
  private RechargeDetActivity target;

  private View rechargeView;

  private View withdrawalView;

  private View finishView;

  @UiThread
  public RechargeDetActivity_ViewBinding(RechargeDetActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same View is both cast into the activity field and
    // kept for later listener removal.
    View view;
    target.rechargedetListview = Utils.findRequiredViewAsType(source, R.id.rechargedet_listview, "field 'rechargedetListview'", ListView.class);
    target.rechargedetRefresh = Utils.findRequiredViewAsType(source, R.id.rechargedet_refresh, "field 'rechargedetRefresh'", RefreshLayout.class);
    target.rechargedetLl = Utils.findRequiredViewAsType(source, R.id.rechargedet_ll, "field 'rechargedetLl'", LinearLayout.class);
    // findRequiredView throws, quoting the description string, when the id is absent, so a layout
    // missing this view stops construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rechargedet_recharge, "field 'rechargedetRecharge' and method 'onViewClicked'");
    target.rechargedetRecharge = Utils.castView(view, R.id.rechargedet_recharge, "field 'rechargedetRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new RechargeDetClickListener1(this, target));
        target.rechargedetRechargeline = Utils.findRequiredViewAsType(source, R.id.rechargedet_rechargeline, "field 'rechargedetRechargeline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rechargedet_withdrawal, "field 'rechargedetWithdrawal' and method 'onViewClicked'");
        target.rechargedetWithdrawal = Utils.castView(view, R.id.rechargedet_withdrawal, "field 'rechargedetWithdrawal'", TextView.class);
        withdrawalView = view;
    view.setOnClickListener(new RechargeDetClickListener2(this, target));
        target.rechargedetWithdrawalline = Utils.findRequiredViewAsType(source, R.id.rechargedet_withdrawalline, "field 'rechargedetWithdrawalline'", TextView.class);
        // The finish view is bound only for its click listener; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.rechargedet_finish, "method 'onViewClicked'");
        finishView = view;
    view.setOnClickListener(new RechargeDetClickListener3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetActivity target = this.target;
    // The local copy lets the activity's fields still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargedetListview = null;
    target.rechargedetRefresh = null;
    target.rechargedetLl = null;
    target.rechargedetRecharge = null;
    target.rechargedetRechargeline = null;
    target.rechargedetWithdrawal = null;
    target.rechargedetWithdrawalline = null;

    // Each listener holds this binding and the target, so detaching it stops the view from keeping
    // the activity reachable after unbind.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
