/*
 * Wires DpdView's annotated fields to views found in a source layout and removes that wiring on
 * unbind. The constructor looks up each required view by id, casts it to the field's type and
 * gives the location text a DpdClickListener. locationView keeps that view so unbind can detach
 * the listener. unbind may run only once: it clears target first, so a second call throws.
 */
package com.renneno.knight.view.creatorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class DpdView_ViewBinding implements Unbinder {
  private DpdView target;

  private View locationView;

  @UiThread
  public DpdView_ViewBinding(final DpdView target, View source) {
    this.target = target;

    View view;
    // Throws, naming this field and method, when the source layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_dpd_location, "field 'mTvDpdLocation' and method 'onViewClicked'");
    target.mTvDpdLocation = Utils.castView(view, R.id.tv_dpd_location, "field 'mTvDpdLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DpdClickListener(this, target));
    target.mEtDpdCustomerPhone = Utils.findRequiredViewAsType(source, R.id.et_dpd_customer_phone, "field 'mEtDpdCustomerPhone'", EditText.class);
    target.mEtDpdContent = Utils.findRequiredViewAsType(source, R.id.et_dpd_content, "field 'mEtDpdContent'", EditText.class);
    target.mEtDpdTime = Utils.findRequiredViewAsType(source, R.id.et_dpd_time, "field 'mEtDpdTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DpdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mTvDpdLocation = null;
    target.mEtDpdCustomerPhone = null;
    target.mEtDpdContent = null;
    target.mEtDpdTime = null;

    locationView.setOnClickListener(null);
    locationView = null;
  }
}
