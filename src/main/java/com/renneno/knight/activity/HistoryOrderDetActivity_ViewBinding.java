/*
 * Binds HistoryOrderDetActivity's four views by id and wires its back button to a listener that
 * holds both this binding and the activity. unbind reverses this work. Butter Knife's Utils
 * lookups throw IllegalStateException when a required view is missing or of another type, so the
 * layout must contain every listed id.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class HistoryOrderDetActivity_ViewBinding implements Unbinder {
  private HistoryOrderDetActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View backView;

  @UiThread
  public HistoryOrderDetActivity_ViewBinding(final HistoryOrderDetActivity target,
      View source) {
    this.target = target;

    View view;
    target.orddetId = Utils.findRequiredViewAsType(source, R.id.orddet_id, "field 'orddetId'", TextView.class);
    target.orddetModel = Utils.findRequiredViewAsType(source, R.id.orddet_model, "field 'orddetModel'", TextView.class);
    target.historyorddet_ll = Utils.findRequiredViewAsType(source, R.id.historyorddet_ll, "field 'historyorddet_ll'", LinearLayout.class);
    target.orddetSub = Utils.findRequiredViewAsType(source, R.id.orddet_sub, "field 'orddetSub'", TextView.class);
    // The description string names the handler method in the error raised when iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new HistoryOrderDetBindingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderDetActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orddetId = null;
    target.orddetModel = null;
    target.historyorddet_ll = null;
    target.orddetSub = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
