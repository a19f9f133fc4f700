/*
 * Connects the views of the go-to-order screen to GotoOrdersActivity. It fills fifteen fields,
 * including a MapView, and sends clicks from eight views to the single onViewClicked(View). Views
 * that both fill a field and take clicks are looked up once and cast. The back view and the
 * ll_gotoorders row are click-only, so only this class holds them. Every clickable view is also
 * kept in a private field so unbind() can detach its listener. The constructor runs once with an
 * inflated layout, and unbind() may follow only once.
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

public class GotoOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value signals that the bindings are already gone.
   */
  private GotoOrdersActivity target;

  /**
   * One field per clickable view, eight in all. unbind() uses them to remove listeners without
   * searching the layout again.
   */
  private View cusphoneView;

  private View goodsnameView;

  private View startView;

  private View xiugaidjView;

  private View okView;

  private View cancelView;

  private View backView;

  /**
   * Holds the ll_gotoorders row, which has a click handler but no activity field.
   */
  private View moreView;

  @UiThread
  public GotoOrdersActivity_ViewBinding(final GotoOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail immediately, with the quoted description in the error, if a required id is
    // missing or has the wrong view type.
    target.gotoToptv = Utils.findRequiredViewAsType(source, R.id.goto_toptv, "field 'gotoToptv'", TextView.class);
    // The view is fetched once as a plain View and then cast, so the same instance becomes the
    // field and gets the listener.
    view = Utils.findRequiredView(source, R.id.goto_cusphone, "field 'gotoCusphone' and method 'onViewClicked'");
    target.gotoCusphone = Utils.castView(view, R.id.goto_cusphone, "field 'gotoCusphone'", TextView.class);
    cusphoneView = view;
    // Every listener in this constructor calls target.onViewClicked(v), so the activity must
    // branch on v.getId(). The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gotoType = Utils.findRequiredViewAsType(source, R.id.goto_type, "field 'gotoType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_goodsname, "field 'gotoGoodsname' and method 'onViewClicked'");
    target.gotoGoodsname = Utils.castView(view, R.id.goto_goodsname, "field 'gotoGoodsname'", TextView.class);
    goodsnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gotoOrderid = Utils.findRequiredViewAsType(source, R.id.goto_orderid, "field 'gotoOrderid'", TextView.class);
    target.gotoOrderdis = Utils.findRequiredViewAsType(source, R.id.goto_orderdis, "field 'gotoOrderdis'", TextView.class);
    target.gotoRemark = Utils.findRequiredViewAsType(source, R.id.goto_remark, "field 'gotoRemark'", TextView.class);
    target.gotoListtime = Utils.findRequiredViewAsType(source, R.id.goto_listtime, "field 'gotoListtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_start, "field 'gotoStart' and method 'onViewClicked'");
    target.gotoStart = Utils.castView(view, R.id.goto_start, "field 'gotoStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gotoEnd = Utils.findRequiredViewAsType(source, R.id.goto_end, "field 'gotoEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_xiugaidj, "field 'gotoXiugaidj' and method 'onViewClicked'");
    target.gotoXiugaidj = Utils.castView(view, R.id.goto_xiugaidj, "field 'gotoXiugaidj'", TextView.class);
    xiugaidjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map is bound by type MapView. Whatever the activity does with the map is done by the
    // activity itself, not by this class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.goto_map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.goto_ok, "field 'gotoOk' and method 'onViewClicked'");
    target.gotoOk = Utils.castView(view, R.id.goto_ok, "field 'gotoOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_cancel, "field 'gotoCancel' and method 'onViewClicked'");
    target.gotoCancel = Utils.castView(view, R.id.goto_cancel, "field 'gotoCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'mTvBottomLine'", TextView.class);
    // The back view is click-only, so it has no activity field and is kept only as backView.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ll_gotoorders row is also click-only.
    view = Utils.findRequiredView(source, R.id.ll_gotoorders, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoOrdersActivity target = this.target;
    // Calling unbind() twice throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any overlapping call sees the bindings as cleared.
    this.target = null;

    target.gotoToptv = null;
    target.gotoCusphone = null;
    target.gotoType = null;
    target.gotoGoodsname = null;
    target.gotoOrderid = null;
    target.gotoOrderdis = null;
    target.gotoRemark = null;
    target.gotoListtime = null;
    target.gotoStart = null;
    target.gotoEnd = null;
    target.gotoXiugaidj = null;
    target.mapView = null;
    target.gotoOk = null;
    target.gotoCancel = null;
    target.mTvBottomLine = null;

    // After all fifteen fields are nulled, each of the eight listeners is removed, so no late
    // click can reach the unbound activity.
    cusphoneView.setOnClickListener(null);
    cusphoneView = null;
    goodsnameView.setOnClickListener(null);
    goodsnameView = null;
    startView.setOnClickListener(null);
    startView = null;
    xiugaidjView.setOnClickListener(null);
    xiugaidjView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
