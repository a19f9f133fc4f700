/*
 * Connects the views of the order-handling screen to the matching fields of a DoOrdersActivity and
 * sends clicks from six of those views to its onViewClicked(View). The constructor looks up each
 * view by id from the source view and stores fourteen of them on the activity. Views that take
 * clicks are also kept in private fields here, because unbind() needs them to detach their
 * listeners. The constructor runs once with a live layout. unbind() may run only once after it: it
 * nulls the activity's fields, removes the listeners and rejects a second call.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.renneno.knight.R;

public class DoOrdersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private DoOrdersActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, so unbind() can remove that
   * listener without looking the view up again.
   */
  private View cusphoneView;

  private View goodsnameView;

  private View startView;

  private View okView;

  private View backView;

  private View toggleView;

  @UiThread
  public DoOrdersActivity_ViewBinding(final DoOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // the wrong type. The quoted description appears in the error message.
    target.doordersToptv = Utils.findRequiredViewAsType(source, R.id.doorders_toptv, "field 'doordersToptv'", TextView.class);
    // Views with both a field and a click handler are fetched once as a plain View and then cast,
    // so the same instance gets stored in the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.doorders_cusphone, "field 'doordersCusphone' and method 'onViewClicked'");
    target.doordersCusphone = Utils.castView(view, R.id.doorders_cusphone, "field 'doordersCusphone'", TextView.class);
    cusphoneView = view;
    // The debouncing listener drops a rapid repeat click. Every bound view calls the same
    // onViewClicked(v), so the activity must tell clicks apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doordersType = Utils.findRequiredViewAsType(source, R.id.doorders_type, "field 'doordersType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doorders_goodsname, "field 'doordersGoodsname' and method 'onViewClicked'");
    target.doordersGoodsname = Utils.castView(view, R.id.doorders_goodsname, "field 'doordersGoodsname'", TextView.class);
    goodsnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doordersOrderid = Utils.findRequiredViewAsType(source, R.id.doorders_orderid, "field 'doordersOrderid'", TextView.class);
    target.doordersOrderdis = Utils.findRequiredViewAsType(source, R.id.doorders_orderdis, "field 'doordersOrderdis'", TextView.class);
    target.doordersRemark = Utils.findRequiredViewAsType(source, R.id.doorders_remark, "field 'doordersRemark'", TextView.class);
    target.doordersListtime = Utils.findRequiredViewAsType(source, R.id.doorders_listtime, "field 'doordersListtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doorders_start, "field 'doordersStart' and method 'onViewClicked'");
    target.doordersStart = Utils.castView(view, R.id.doorders_start, "field 'doordersStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doordersEnd = Utils.findRequiredViewAsType(source, R.id.doorders_end, "field 'doordersEnd'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.doorders_map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.doorders_ok, "field 'doordersOk' and method 'onViewClicked'");
    target.doordersOk = Utils.castView(view, R.id.doorders_ok, "field 'doordersOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doordersTime = Utils.findRequiredViewAsType(source, R.id.doorders_time, "field 'doordersTime'", TextView.class);
    target.mTvMarkLine = Utils.findRequiredViewAsType(source, R.id.tv_mark_line, "field 'mTvMarkLine'", TextView.class);
    // The cancel view has a click handler but no activity field, so it is kept only here, under
    // the name backView.
    view = Utils.findRequiredView(source, R.id.doorders_cancel, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggle view, like the cancel view, exists only to receive clicks.
    view = Utils.findRequiredView(source, R.id.doorders_toggle, "method 'onViewClicked'");
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Running unbind() a second time throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a call made while this one is running also
    // counts as already cleared.
    this.target = null;

    target.doordersToptv = null;
    target.doordersCusphone = null;
    target.doordersType = null;
    target.doordersGoodsname = null;
    target.doordersOrderid = null;
    target.doordersOrderdis = null;
    target.doordersRemark = null;
    target.doordersListtime = null;
    target.doordersStart = null;
    target.doordersEnd = null;
    target.mapView = null;
    target.doordersOk = null;
    target.doordersTime = null;
    target.mTvMarkLine = null;

    // Clicks on these views can no longer reach the unbound activity once each listener is removed
    // and the reference dropped.
    cusphoneView.setOnClickListener(null);
    cusphoneView = null;
    goodsnameView.setOnClickListener(null);
    goodsnameView = null;
    startView.setOnClickListener(null);
    startView = null;
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
