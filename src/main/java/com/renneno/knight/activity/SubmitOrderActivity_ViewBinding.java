/*
 * Binds the order-submission screen of a SubmitOrderActivity. The constructor looks up about
 * thirty views, stores the display and input views in the activity's fields, and attaches ten
 * click listeners, one for each clickable view, each built from this binding and the activity. The
 * ten View fields are kept only so that unbind can detach those listeners. unbind nulls every
 * activity field set here, then clears the listeners, and throws if called twice. Ids are passed
 * as integer literals rather than R constants, so every literal must match an id in the app's
 * resource table or its lookup throws.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * Each View field here pairs with one listener attached in the constructor and detached in
   * unbind; phoneView is also the view cast into subordPhone.
   */
  private View phoneView;

  private View goodPhotoView;

  private View payOnlineView;

  private View moneyView;

  private View chargeUpView;

  private View goodNameView;

  /**
   * topBackView, freshView, weightView and layoutView have no matching activity field; those views
   * are bound only to carry a click listener.
   */
  private View topBackView;

  private View freshView;

  private View weightView;

  private View layoutView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. After each lookup it is cast into the activity field
    // where one exists, saved into the matching View field, then given its listener.
    View view;
    // findRequiredViewAsType finds the view and checks its type in one call. An id missing from
    // the layout, or a view of another type, stops construction with an exception that quotes the
    // description string.
    target.subordToptv = Utils.findRequiredViewAsType(source, 2131558537, "field 'subordToptv'", TextView.class);
    target.subordOrderid = Utils.findRequiredViewAsType(source, 2131558540, "field 'subordOrderid'", TextView.class);
    target.subordOrdertype = Utils.findRequiredViewAsType(source, 2131558541, "field 'subordOrdertype'", TextView.class);
    target.subordTime = Utils.findRequiredViewAsType(source, 2131558542, "field 'subordTime'", TextView.class);
    target.subordSendaddress = Utils.findRequiredViewAsType(source, 2131558543, "field 'subordSendaddress'", TextView.class);
    target.subordRecievaddress = Utils.findRequiredViewAsType(source, 2131558544, "field 'subordRecievaddress'", TextView.class);
    target.subordOdtime = Utils.findRequiredViewAsType(source, 2131558882, "field 'subordOdtime'", TextView.class);
    // Clickable fields take two steps, findRequiredView and then castView, because the untyped
    // View is kept for the listener while the typed view goes to the activity.
    view = Utils.findRequiredView(source, 2131558545, "field 'subordPhone' and method 'onViewClicked'");
    target.subordPhone = Utils.castView(view, 2131558545, "field 'subordPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new OrderButtonClickListenerOne(this, target));
    target.subordGoodname = Utils.findRequiredViewAsType(source, 2131558546, "field 'subordGoodname'", TextView.class);
    target.subordStartprice = Utils.findRequiredViewAsType(source, 2131558547, "field 'subordStartprice'", TextView.class);
    target.subordGoodmoney = Utils.findRequiredViewAsType(source, 2131558884, "field 'subordGoodmoney'", TextView.class);
    target.subordGoodchargedif = Utils.findRequiredViewAsType(source, 2131558885, "field 'subordGoodchargedif'", TextView.class);
    target.subordDis = Utils.findRequiredViewAsType(source, 2131558887, "field 'subordDis'", TextView.class);
    target.subordDischarge = Utils.findRequiredViewAsType(source, 2131558888, "field 'subordDischarge'", TextView.class);
    target.subordWeight = Utils.findRequiredViewAsType(source, 2131558551, "field 'subordWeight'", TextView.class);
    target.subordWeightiv = Utils.findRequiredViewAsType(source, 2131558552, "field 'subordWeightiv'", ImageView.class);
    target.subordWeicharge = Utils.findRequiredViewAsType(source, 2131558553, "field 'subordWeicharge'", TextView.class);
    // subordRemarker is the only EditText bound here, so it is the screen's one editable field.
    target.subordRemarker = Utils.findRequiredViewAsType(source, 2131558555, "field 'subordRemarker'", EditText.class);
    target.subordSubtotal = Utils.findRequiredViewAsType(source, 2131558556, "field 'subordSubtotal'", TextView.class);
    view = Utils.findRequiredView(source, 2131558889, "field 'subordGoodphoto' and method 'onViewClicked'");
    target.subordGoodphoto = Utils.castView(view, 2131558889, "field 'subordGoodphoto'", LinearLayout.class);
    goodPhotoView = view;
    // Listener numbers follow neither id order nor field order: this view gets
    // OrderButtonClickListenerThree, while Two is attached last, to the view saved as layoutView.
    view.setOnClickListener(new OrderButtonClickListenerThree(this, target));
    target.subordGoodphotoiv = Utils.findRequiredViewAsType(source, 2131558890, "field 'subordGoodphotoiv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131558557, "field 'subordPayonline' and method 'onViewClicked'");
    target.subordPayonline = Utils.castView(view, 2131558557, "field 'subordPayonline'", TextView.class);
    payOnlineView = view;
    view.setOnClickListener(new OrderButtonClickListenerFour(this, target));
    view = Utils.findRequiredView(source, 2131558558, "field 'subordMoney' and method 'onViewClicked'");
    target.subordMoney = Utils.castView(view, 2131558558, "field 'subordMoney'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new OrderButtonClickListenerFive(this, target));
    // tv_remote_charge is display-only, while tv_remote_charge_up below is an ImageView that also
    // gets a listener.
    target.tv_remote_charge = Utils.findRequiredViewAsType(source, 2131558549, "field 'tv_remote_charge'", TextView.class);
    view = Utils.findRequiredView(source, 2131558886, "field 'tv_remote_charge_up' and method 'onViewClicked'");
    target.tv_remote_charge_up = Utils.castView(view, 2131558886, "field 'tv_remote_charge_up'", ImageView.class);
    chargeUpView = view;
    view.setOnClickListener(new OrderButtonClickListenerSix(this, target));
    target.ll_beizhu = Utils.findRequiredViewAsType(source, 2131558554, "field 'll_beizhu'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131558883, "field 'subord_goodnamell' and method 'onViewClicked'");
    target.subord_goodnamell = Utils.castView(view, 2131558883, "field 'subord_goodnamell'", LinearLayout.class);
    goodNameView = view;
    view.setOnClickListener(new OrderButtonClickListenerSeven(this, target));
    // The last four lookups pass only a method description, so these views are never stored in the
    // activity.
    view = Utils.findRequiredView(source, 2131558536, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new OrderButtonClickListenerEight(this, target));
    view = Utils.findRequiredView(source, 2131558538, "method 'onViewClicked'");
    freshView = view;
    view.setOnClickListener(new OrderButtonClickListenerNine(this, target));
    view = Utils.findRequiredView(source, 2131558550, "method 'onViewClicked'");
    weightView = view;
    view.setOnClickListener(new OrderButtonClickListenerTen(this, target));
    view = Utils.findRequiredView(source, 2131558539, "method 'onViewClicked'");
    layoutView = view;
    // Attached last yet given listener Two; unbind also detaches it last.
    view.setOnClickListener(new OrderButtonClickListenerTwo(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // The local copy lets the activity's fields still be cleared after this.target is nulled; a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in constructor order; any field added to the constructor must also be cleared here,
    // or the activity keeps a reference to its old view.
    target.subordToptv = null;
    target.subordOrderid = null;
    target.subordOrdertype = null;
    target.subordTime = null;
    target.subordSendaddress = null;
    target.subordRecievaddress = null;
    target.subordOdtime = null;
    target.subordPhone = null;
    target.subordGoodname = null;
    target.subordStartprice = null;
    target.subordGoodmoney = null;
    target.subordGoodchargedif = null;
    target.subordDis = null;
    target.subordDischarge = null;
    target.subordWeight = null;
    target.subordWeightiv = null;
    target.subordWeicharge = null;
    target.subordRemarker = null;
    target.subordSubtotal = null;
    target.subordGoodphoto = null;
    target.subordGoodphotoiv = null;
    target.subordPayonline = null;
    target.subordMoney = null;
    target.tv_remote_charge = null;
    target.tv_remote_charge_up = null;
    target.ll_beizhu = null;
    target.subord_goodnamell = null;

    // Each listener holds this binding and the activity, so clearing it stops the view from
    // keeping both reachable after unbind.
    phoneView.setOnClickListener(null);
    phoneView = null;
    goodPhotoView.setOnClickListener(null);
    goodPhotoView = null;
    payOnlineView.setOnClickListener(null);
    payOnlineView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    chargeUpView.setOnClickListener(null);
    chargeUpView = null;
    goodNameView.setOnClickListener(null);
    goodNameView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    freshView.setOnClickListener(null);
    freshView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
