/*
 * Binds the order-handling activity's views: each view is looked up in the given source view,
 * cast, and stored into the activity's fields, and six of them also get a click listener. Each
 * listener is built from this binding and the activity, so the binding owns both the view
 * references and the listeners. The binding must be constructed once, after the activity's layout
 * is in place, and unbind may run only once afterwards. Unbind first nulls the activity's fields,
 * then detaches the listeners through the views kept here.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

import com.amap.api.maps.MapView;

public class ReceivedHandleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; once it is null, the bindings count as already
   * cleared.
   */
  private ReceivedHandleOrderActivity target;

  /**
   * This field and the five below each hold a view that received a click listener, so unbind can
   * detach that listener even after the activity's own field has been nulled.
   */
  private View view2131558562;

  private View view2131558574;

  private View view2131558577;

  private View view2131558579;

  private View view2131558584;

  private View view2131558585;

  @UiThread
  public ReceivedHandleOrderActivity_ViewBinding(ReceivedHandleOrderActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is missing from the source, using the
    // description string in the message, so a layout without any of these ids fails at this point.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131558562 = view;
    // The listener gets both this binding and the activity, so it keeps the activity reachable
    // until unbind removes it.
    view.setOnClickListener(new ReceivedOrderClickListener1(this,target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131558574 = view;
    view.setOnClickListener(new ReceivedOrderClickListener2(this,target));
    // The map view is only looked up and typed; it gets no listener, so nothing about it is
    // cleared beyond the field.
    target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    view2131558577 = view;
    view.setOnClickListener(new ReceivedOrderClickListener3(this,target));
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view2131558579 = view;
    view.setOnClickListener(new ReceivedOrderClickListener4(this,target));
    target.mTvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'mTvHandle'", TextView.class);
    target.mTvBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'mTvBottomLine'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mGotoLl = Utils.findRequiredViewAsType(source, R.id.ll_goto, "field 'mGotoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onViewClicked'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    view2131558584 = view;
    view.setOnClickListener(new ReceivedOrderClickListener5(this,target));
    view = Utils.findRequiredView(source, R.id.tv_func, "field 'mTvFunc' and method 'onViewClicked'");
    target.mTvFunc = Utils.castView(view, R.id.tv_func, "field 'mTvFunc'", TextView.class);
    view2131558585 = view;
    view.setOnClickListener(new ReceivedOrderClickListener6(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedHandleOrderActivity target = this.target;
    // A second call to unbind fails here instead of calling setOnClickListener on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCancel = null;
    target.mMapview = null;
    target.mTvOrder = null;
    target.mTvOrderTime = null;
    target.mTvLocation = null;
    target.mTvHandle = null;
    target.mTvBottomLine = null;
    target.mTvOrderType = null;
    target.mTvOrderMoney = null;
    target.mGotoLl = null;
    target.mIvLocation = null;
    target.mTvFunc = null;

    // Listeners are removed through this binding's own view fields, because the activity's fields
    // were already nulled above.
    view2131558562.setOnClickListener(null);
    view2131558562 = null;
    view2131558574.setOnClickListener(null);
    view2131558574 = null;
    view2131558577.setOnClickListener(null);
    view2131558577 = null;
    view2131558579.setOnClickListener(null);
    view2131558579 = null;
    view2131558584.setOnClickListener(null);
    view2131558584 = null;
    view2131558585.setOnClickListener(null);
    view2131558585 = null;
  }
}
