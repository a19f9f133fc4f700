/*
 * View binder for BaseNewOrderActivity. The constructor fills the activity's five view fields from
 * the inflated layout and attaches click listeners to the dispatch, accept and reject buttons,
 * each routing to onViewClicked. unbind reverses this, clearing the fields and the listeners.
 */
package com.renneno.knight.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class BaseNewOrderActivity_ViewBinding implements Unbinder {
  private BaseNewOrderActivity target;

  /**
   * The three button views are kept so unbind can detach their listeners.
   */
  private View view2131558528;
  private View view2131558533;
  private View view2131558534;

  @UiThread
  public BaseNewOrderActivity_ViewBinding(BaseNewOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view id is absent or of another type, so the layout
    // must contain all these ids.
    target.neworderType = Utils.findRequiredViewAsType(source, R.id.neworder_type, "field 'neworderType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.neworderIsshare = Utils.findRequiredViewAsType(source, R.id.neworder_isshare, "field 'neworderIsshare'", TextView.class);
    target.neworderData = Utils.findRequiredViewAsType(source, R.id.neworder_data, "field 'neworderData'", LinearLayout.class);
    target.neworderTime = Utils.findRequiredViewAsType(source, R.id.neworder_time, "field 'neworderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.neworder_dispatch, "method 'onViewClicked'");
    view2131558528 = view;
    view.setOnClickListener(new DispatchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.neworder_accept, "method 'onViewClicked'");
    view2131558533 = view;
    view.setOnClickListener(new AcceptClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.neworder_reject, "method 'onViewClicked'");
    view2131558534 = view;
    view.setOnClickListener(new RejectClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewOrderActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neworderType = null;
    target.mTvTitle = null;
    target.neworderIsshare = null;
    target.neworderData = null;
    target.neworderTime = null;

    // Removing the listeners drops the reference to the activity held by each button.
    view2131558528.setOnClickListener(null);
    view2131558528 = null;
    view2131558533.setOnClickListener(null);
    view2131558533 = null;
    view2131558534.setOnClickListener(null);
    view2131558534 = null;
  }
}
