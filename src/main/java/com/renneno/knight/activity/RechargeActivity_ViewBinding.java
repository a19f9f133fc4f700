/*
 * Connects the recharge screen's layout to its fields and click handling: views are found by
 * numeric id in the source view, cast to their widget types, and assigned to the activity. Six
 * views get a listener built from this binding and the activity; two of them are bound for clicks
 * only and have no field. Unbind reverses this once: it nulls the activity's fields, then detaches
 * every listener through the views kept here.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a repeated unbind throw.
   */
  private RechargeActivity target;

  /**
   * These six fields keep the clicked views so their listeners can be removed after the activity's
   * fields are gone. Each field name's numeric suffix matches the id used for that view below.
   */
  private View view2131558864;

  private View view2131558868;

  private View view2131558869;

  private View view2131558870;

  private View view2131558862;

  private View view2131558861;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only displayed or edited are typed and assigned without any listener.
    target.rechargeTip = Utils.findRequiredViewAsType(source, 2131558863, "field 'rechargeTip'", TextView.class);
    // Butterknife's findRequiredView throws when the id is absent, naming the field and method
    // from this description, so a layout change that drops one of these ids fails here.
    view = Utils.findRequiredView(source, 2131558864, "field 'rechargeDet' and method 'onViewClicked'");
    target.rechargeDet = Utils.castView(view, 2131558864, "field 'rechargeDet'", TextView.class);
    view2131558864 = view;
    view.setOnClickListener(new RechargeViewClickListener1(this,target));
    target.rechargeYue = Utils.findRequiredViewAsType(source, 2131558865, "field 'rechargeYue'", TextView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, 2131558866, "field 'rechargeMoney'", EditText.class);
    target.rechargePaystylell = Utils.findRequiredViewAsType(source, 2131558867, "field 'rechargePaystylell'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131558868, "field 'rechargeWx' and method 'onViewClicked'");
    target.rechargeWx = Utils.castView(view, 2131558868, "field 'rechargeWx'", TextView.class);
    view2131558868 = view;
    view.setOnClickListener(new RechargeViewClickListener2(this,target));
    view = Utils.findRequiredView(source, 2131558869, "field 'rechargeAlipay' and method 'onViewClicked'");
    target.rechargeAlipay = Utils.castView(view, 2131558869, "field 'rechargeAlipay'", TextView.class);
    view2131558869 = view;
    view.setOnClickListener(new RechargeViewClickListener3(this,target));
    view = Utils.findRequiredView(source, 2131558870, "field 'rechargeOk' and method 'onViewClicked'");
    target.rechargeOk = Utils.castView(view, 2131558870, "field 'rechargeOk'", TextView.class);
    view2131558870 = view;
    view.setOnClickListener(new RechargeViewClickListener4(this,target));
    // This view and the next one only trigger onViewClicked; the activity has no field for them,
    // so unbind has nothing to null for them apart from the listener.
    view = Utils.findRequiredView(source, 2131558862, "method 'onViewClicked'");
    view2131558862 = view;
    view.setOnClickListener(new RechargeViewClickListener5(this,target));
    view = Utils.findRequiredView(source, 2131558861, "method 'onViewClicked'");
    view2131558861 = view;
    view.setOnClickListener(new RechargeViewClickListener6(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeTip = null;
    target.rechargeDet = null;
    target.rechargeYue = null;
    target.rechargeMoney = null;
    target.rechargePaystylell = null;
    target.rechargeWx = null;
    target.rechargeAlipay = null;
    target.rechargeOk = null;

    // The listeners hold the activity, so removing them lets the views stop referencing it.
    view2131558864.setOnClickListener(null);
    view2131558864 = null;
    view2131558868.setOnClickListener(null);
    view2131558868 = null;
    view2131558869.setOnClickListener(null);
    view2131558869 = null;
    view2131558870.setOnClickListener(null);
    view2131558870 = null;
    view2131558862.setOnClickListener(null);
    view2131558862 = null;
    view2131558861.setOnClickListener(null);
    view2131558861 = null;
  }
}
