/*
 * Binds the order-confirmation screen's 23 views into ComfirmGoodsActivity's fields. It gives each
 * of the eight clickable views its own listener, ConfirmGoodsClickListener1 through
 * ConfirmGoodsClickListener8. Each clickable view is assigned to its activity field and also
 * stored in one of the view fields here. unbind clears all the activity fields and then detaches
 * the stored listeners. The constructor and unbind must stay in step: a view bound in one and not
 * cleared in the other would keep its listener, and with it the activity, alive after unbind.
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

import com.renneno.knight.R;

public class ComfirmGoodsActivity_ViewBinding implements Unbinder {
    private ComfirmGoodsActivity target;

    /**
     * These eight fields hold the clickable views so unbind can reach them after the activity's
     * own fields are nulled.
     */
    private View view2131558536;
    private View view2131558538;
    private View view2131558545;
    private View view2131558548;
    private View view2131558550;
    private View view2131558539;
    private View view2131558557;
    private View view2131558558;

    @UiThread
    public ComfirmGoodsActivity_ViewBinding(final ComfirmGoodsActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, findRequiredView fetches it once and
        // castView checks its type for the field. The same object then gets the listener. The
        // quoted text names the field and method in the error thrown if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.subord_back, "field 'mSubordBack' and method 'onViewClicked'");
        target.mSubordBack = Utils.castView(view, R.id.subord_back, "field 'mSubordBack'", ImageView.class);
        view2131558536 = view;
        // Each listener is built with this binding and the activity.
        view.setOnClickListener(new ConfirmGoodsClickListener1(this, target));
        target.mSubordToptv = Utils.findRequiredViewAsType(source, R.id.subord_toptv, "field 'mSubordToptv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.subord_fresh, "field 'mSubordFresh' and method 'onViewClicked'");
        target.mSubordFresh = Utils.castView(view, R.id.subord_fresh, "field 'mSubordFresh'", TextView.class);
        view2131558538 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener2(this, target));
        target.mSubordOrderid = Utils.findRequiredViewAsType(source, R.id.subord_orderid, "field 'mSubordOrderid'", TextView.class);
        target.mSubordOrdertype = Utils.findRequiredViewAsType(source, R.id.subord_ordertype, "field 'mSubordOrdertype'", TextView.class);
        target.mSubordSendaddress = Utils.findRequiredViewAsType(source, R.id.subord_sendaddress, "field 'mSubordSendaddress'", TextView.class);
        target.mSubordRecievaddress = Utils.findRequiredViewAsType(source, R.id.subord_recievaddress, "field 'mSubordRecievaddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.subord_phone, "field 'mSubordPhone' and method 'onViewClicked'");
        target.mSubordPhone = Utils.castView(view, R.id.subord_phone, "field 'mSubordPhone'", TextView.class);
        view2131558545 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener3(this, target));
        target.mSubordGoodname = Utils.findRequiredViewAsType(source, R.id.subord_goodname, "field 'mSubordGoodname'", TextView.class);
        target.mSubordStartprice = Utils.findRequiredViewAsType(source, R.id.subord_startprice, "field 'mSubordStartprice'", TextView.class);
        target.mTvRemoteCharge = Utils.findRequiredViewAsType(source, R.id.tv_remoteCharge, "field 'mTvRemoteCharge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_remote_price, "field 'mLlRemotePrice' and method 'onViewClicked'");
        target.mLlRemotePrice = Utils.castView(view, R.id.ll_remote_price, "field 'mLlRemotePrice'", LinearLayout.class);
        view2131558548 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener4(this, target));
        target.mSubordWeight = Utils.findRequiredViewAsType(source, R.id.subord_weight, "field 'mSubordWeight'", TextView.class);
        target.mSubordWeightiv = Utils.findRequiredViewAsType(source, R.id.subord_weightiv, "field 'mSubordWeightiv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.subord_weightll, "field 'mSubordWeightll' and method 'onViewClicked'");
        target.mSubordWeightll = Utils.castView(view, R.id.subord_weightll, "field 'mSubordWeightll'", LinearLayout.class);
        view2131558550 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener5(this, target));
        target.mSubordWeicharge = Utils.findRequiredViewAsType(source, R.id.subord_weicharge, "field 'mSubordWeicharge'", TextView.class);
        // The only view bound as an EditText; every other text view here is a TextView.
        target.mSubordRemarker = Utils.findRequiredViewAsType(source, R.id.subord_remarker, "field 'mSubordRemarker'", EditText.class);
        // mLlBeizhu is the one LinearLayout bound without a click listener; the other three
        // LinearLayouts each get one.
        target.mLlBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_beizhu, "field 'mLlBeizhu'", LinearLayout.class);
        target.mSubordSubtotal = Utils.findRequiredViewAsType(source, R.id.subord_subtotal, "field 'mSubordSubtotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.subord_ll, "field 'mSubordLl' and method 'onViewClicked'");
        target.mSubordLl = Utils.castView(view, R.id.subord_ll, "field 'mSubordLl'", LinearLayout.class);
        view2131558539 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener6(this, target));
        view = Utils.findRequiredView(source, R.id.subord_payonline, "field 'mSubordPayonline' and method 'onViewClicked'");
        target.mSubordPayonline = Utils.castView(view, R.id.subord_payonline, "field 'mSubordPayonline'", TextView.class);
        view2131558557 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener7(this, target));
        view = Utils.findRequiredView(source, R.id.subord_money, "field 'mSubordMoney' and method 'onViewClicked'");
        target.mSubordMoney = Utils.castView(view, R.id.subord_money, "field 'mSubordMoney'", TextView.class);
        view2131558558 = view;
        view.setOnClickListener(new ConfirmGoodsClickListener8(this, target));
        // Each lookup is independent and keyed by id, so the order of the lookups does not affect
        // the result.
        target.mSubordTime = Utils.findRequiredViewAsType(source, R.id.subord_time, "field 'mSubordTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComfirmGoodsActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 23 activity fields are nulled, matching every assignment in the constructor.
        target.mSubordBack = null;
        target.mSubordToptv = null;
        target.mSubordFresh = null;
        target.mSubordOrderid = null;
        target.mSubordOrdertype = null;
        target.mSubordSendaddress = null;
        target.mSubordRecievaddress = null;
        target.mSubordPhone = null;
        target.mSubordGoodname = null;
        target.mSubordStartprice = null;
        target.mTvRemoteCharge = null;
        target.mLlRemotePrice = null;
        target.mSubordWeight = null;
        target.mSubordWeightiv = null;
        target.mSubordWeightll = null;
        target.mSubordWeicharge = null;
        target.mSubordRemarker = null;
        target.mLlBeizhu = null;
        target.mSubordSubtotal = null;
        target.mSubordLl = null;
        target.mSubordPayonline = null;
        target.mSubordMoney = null;
        target.mSubordTime = null;

        // Each of the eight listeners is removed, and then the stored view is dropped.
        view2131558536.setOnClickListener(null);
        view2131558536 = null;
        view2131558538.setOnClickListener(null);
        view2131558538 = null;
        view2131558545.setOnClickListener(null);
        view2131558545 = null;
        view2131558548.setOnClickListener(null);
        view2131558548 = null;
        view2131558550.setOnClickListener(null);
        view2131558550 = null;
        view2131558539.setOnClickListener(null);
        view2131558539 = null;
        view2131558557.setOnClickListener(null);
        view2131558557 = null;
        view2131558558.setOnClickListener(null);
        view2131558558 = null;
    }
}
