/*
 * Connects MainActivity's fields to views in its layout and sends clicks from sixteen views to the
 * activity's single onViewClicked method. The constructor looks up each id under source and stores
 * the view in the matching target field. For each clickable view it also keeps a private
 * reference, so that unbind can detach the listener later. unbind reverses the work in one pass:
 * it nulls every target field, removes every listener and drops the binding's own references. It
 * must run at most once per binding, after the constructor has finished.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;
import com.renneno.knight.view.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each private View field below keeps a clicked view only so unbind can remove its listener.
   * Target fields cannot serve for that, because some click views, such as the one kept here in
   * viewMyownNotice, have no target field at all.
   */
  private View viewLlCurrentorder;

  private View viewLlNearOrder;

  private View viewIndexGowork;

  private View viewRlCreateOrder;

  private View viewTvPrice;

  private View viewMyownNotice;

  private View viewMyownMessage;

  private View viewLlHelp;

  private View viewIndexSetting;

  private View viewLayoutMenutoggle;

  private View viewMyownMyinfo;

  private View viewMyownMywallet;

  private View viewMyownMyorderlist;

  private View viewMyownMyorderhistory;

  private View viewMyownIncome;

  private View viewMyownService;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException, quoting its
   * description string, when the id is absent under source; the cast helpers throw the same way
   * when the view has another type. So a layout change that drops or retypes one of these ids
   * fails at bind time rather than later inside the activity.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The same variable is reused for every click-bound id: the view is found once, cast into the
    // target field when there is one, saved for unbind, and then given its listener.
    View view;
    target.indexTodayorder = Utils.findRequiredViewAsType(source, R.id.index_todayorder, "field 'indexTodayorder'", TextView.class);
    target.indexRecomemoney = Utils.findRequiredViewAsType(source, R.id.index_recomemoney, "field 'indexRecomemoney'", TextView.class);
    target.indexSaving = Utils.findRequiredViewAsType(source, R.id.index_saving, "field 'indexSaving'", TextView.class);
    // ll_currentorder is both a field and a click source, so it is looked up untyped first and
    // cast separately. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_currentorder, "field 'llCurrentorder' and method 'onViewClicked'");
    target.llCurrentorder = Utils.castView(view, R.id.ll_currentorder, "field 'llCurrentorder'", LinearLayout.class);
    viewLlCurrentorder = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, then passes the view to onViewClicked. That method tells the sources apart
    // by v.getId(), and every listener in this constructor works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.indexCurrentNum = Utils.findRequiredViewAsType(source, R.id.index_currentNum, "field 'indexCurrentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_near_order, "field 'mLlNearOrder' and method 'onViewClicked'");
    target.mLlNearOrder = Utils.castView(view, R.id.ll_near_order, "field 'mLlNearOrder'", LinearLayout.class);
    viewLlNearOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.indexAddress = Utils.findRequiredViewAsType(source, R.id.index_address, "field 'indexAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_gowork, "field 'indexGowork' and method 'onViewClicked'");
    target.indexGowork = Utils.castView(view, R.id.index_gowork, "field 'indexGowork'", TextView.class);
    viewIndexGowork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // indexRoundgowork is only bound to a field and takes no clicks, unlike indexGowork just above
    // it.
    target.indexRoundgowork = Utils.findRequiredViewAsType(source, R.id.index_roundgowork, "field 'indexRoundgowork'", ImageView.class);
    target.noticeNumtv = Utils.findRequiredViewAsType(source, R.id.notice_numtv, "field 'noticeNumtv'", TextView.class);
    target.myownHead = Utils.findRequiredViewAsType(source, R.id.myown_head, "field 'myownHead'", CircleImageView.class);
    target.myownName = Utils.findRequiredViewAsType(source, R.id.myown_name, "field 'myownName'", TextView.class);
    target.myownCount = Utils.findRequiredViewAsType(source, R.id.myown_count, "field 'myownCount'", TextView.class);
    // dlMenu is cast to the support DrawerLayout, while llMenu below is stored as a plain View
    // with no cast.
    target.dlMenu = Utils.findRequiredViewAsType(source, R.id.dl_menu, "field 'dlMenu'", DrawerLayout.class);
    target.llMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    view = Utils.findRequiredView(source, R.id.rl_create_order, "field 'rl_create_order' and method 'onViewClicked'");
    target.rl_create_order = Utils.castView(view, R.id.rl_create_order, "field 'rl_create_order'", RelativeLayout.class);
    viewRlCreateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onViewClicked'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the ids only receive clicks and have no target field. Each is kept in a private
    // field whose name differs from its id: for example, clearlocation_tv goes into
    // viewMyownNotice and myown_feedback into viewMyownMessage.
    view = Utils.findRequiredView(source, R.id.clearlocation_tv, "method 'onViewClicked'");
    viewMyownNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myown_feedback, "method 'onViewClicked'");
    viewMyownMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_help, "method 'onViewClicked'");
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myown_setting, "method 'onViewClicked'");
    viewIndexSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // main_acount is kept in viewLayoutMenutoggle, and unbind detaches it under that name.
    view = Utils.findRequiredView(source, R.id.main_acount, "method 'onViewClicked'");
    viewLayoutMenutoggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newuser_tv, "method 'onViewClicked'");
    viewMyownMyinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myown_wihtdraw, "method 'onViewClicked'");
    viewMyownMywallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myown_myorderlist, "method 'onViewClicked'");
    viewMyownMyorderlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_courier_rl, "method 'onViewClicked'");
    viewMyownMyorderhistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myown_recharge, "method 'onViewClicked'");
    viewMyownIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myown_service, "method 'onViewClicked'");
    viewMyownService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target to a local and clears the field before anything else, so a second call finds
   * null and throws instead of touching the views again. Any failed lookup in the constructor
   * throws before the binding exists, so on the first call none of the private view fields is
   * null. Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seventeen target fields, so the activity no longer refers to the views after
    // unbinding.
    target.indexTodayorder = null;
    target.indexRecomemoney = null;
    target.indexSaving = null;
    target.llCurrentorder = null;
    target.indexCurrentNum = null;
    target.mLlNearOrder = null;
    target.indexAddress = null;
    target.indexGowork = null;
    target.indexRoundgowork = null;
    target.noticeNumtv = null;
    target.myownHead = null;
    target.myownName = null;
    target.myownCount = null;
    target.dlMenu = null;
    target.llMenu = null;
    target.rl_create_order = null;
    target.mTvPrice = null;

    // Each listener captures target, so a listener left on a view would keep the activity
    // reachable from that view; removing the listener comes before dropping the reference for that
    // reason.
    viewLlCurrentorder.setOnClickListener(null);
    viewLlCurrentorder = null;
    viewLlNearOrder.setOnClickListener(null);
    viewLlNearOrder = null;
    viewIndexGowork.setOnClickListener(null);
    viewIndexGowork = null;
    viewRlCreateOrder.setOnClickListener(null);
    viewRlCreateOrder = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewMyownNotice.setOnClickListener(null);
    viewMyownNotice = null;
    viewMyownMessage.setOnClickListener(null);
    viewMyownMessage = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
    viewIndexSetting.setOnClickListener(null);
    viewIndexSetting = null;
    viewLayoutMenutoggle.setOnClickListener(null);
    viewLayoutMenutoggle = null;
    viewMyownMyinfo.setOnClickListener(null);
    viewMyownMyinfo = null;
    viewMyownMywallet.setOnClickListener(null);
    viewMyownMywallet = null;
    viewMyownMyorderlist.setOnClickListener(null);
    viewMyownMyorderlist = null;
    viewMyownMyorderhistory.setOnClickListener(null);
    viewMyownMyorderhistory = null;
    viewMyownIncome.setOnClickListener(null);
    viewMyownIncome = null;
    viewMyownService.setOnClickListener(null);
    viewMyownService = null;
  }
}
