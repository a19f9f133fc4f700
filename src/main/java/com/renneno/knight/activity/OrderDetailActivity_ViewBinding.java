/*
 * Binds the order detail layout to OrderDetailActivity: the constructor finds each required view
 * under the root, casts it to the expected widget type and stores it in a target field. Three
 * clickable views (back icon, phone text, back text) get click listeners, and each is also kept in
 * a private field here. unbind() reverses this by nulling every target field, then detaching and
 * dropping the three listeners. It may run only once per binding, because target doubles as the
 * "still bound" flag.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); null means the bindings are already cleared, and a
     * second unbind() then throws.
     */
    private OrderDetailActivity target;
    /**
     * Kept only so unbind() can remove the listener after the target's own field has been nulled.
     */
    private View subordBackView;
    private View subordPhoneView;
    private View tvBackView;

    /**
     * Must run on the UI thread. Utils.findRequiredView and findRequiredViewAsType throw if an id
     * is missing or the wrong type, and the quoted text names the field in that error, so a layout
     * change fails here at bind time rather than later.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View paramView) {
        this.target = target;
        // The description names both the field and the click method, since this one view feeds
        // both.
        View localView = Utils.findRequiredView(paramView, R.id.subord_back, "field 'mSubordBack' and method 'onViewClicked'");
        target.mSubordBack = Utils.castView(localView, R.id.subord_back, "field 'mSubordBack'", ImageView.class);
        subordBackView = localView;
        // The listener gets both this binding and the activity.
        localView.setOnClickListener(new OrderDetailClickListener(this, target));
        target.mSubordToptv = Utils.findRequiredViewAsType(paramView, R.id.subord_toptv, "field 'mSubordToptv'", TextView.class);
        target.mSubordOrderid = Utils.findRequiredViewAsType(paramView, R.id.subord_orderid, "field 'mSubordOrderid'", TextView.class);
        target.mSubordOrdertype = Utils.findRequiredViewAsType(paramView, R.id.subord_ordertype, "field 'mSubordOrdertype'", TextView.class);
        target.mSubordSendaddress = Utils.findRequiredViewAsType(paramView, R.id.subord_sendaddress, "field 'mSubordSendaddress'", TextView.class);
        target.mSubordRecievaddress = Utils.findRequiredViewAsType(paramView, R.id.subord_recievaddress, "field 'mSubordRecievaddress'", TextView.class);
        localView = Utils.findRequiredView(paramView, R.id.subord_phone, "field 'mSubordPhone' and method 'onViewClicked'");
        target.mSubordPhone = Utils.castView(localView, R.id.subord_phone, "field 'mSubordPhone'", TextView.class);
        subordPhoneView = localView;
        localView.setOnClickListener(new OrderDetailActionClickListener(this, target));
        target.mSubordGoodname = Utils.findRequiredViewAsType(paramView, R.id.subord_goodname, "field 'mSubordGoodname'", TextView.class);
        target.mSubordStartprice = Utils.findRequiredViewAsType(paramView, R.id.subord_startprice, "field 'mSubordStartprice'", TextView.class);
        target.mTvRemoteCharge = Utils.findRequiredViewAsType(paramView, R.id.tv_remote_charge, "field 'mTvRemoteCharge'", TextView.class);
        target.mSubordWeight = Utils.findRequiredViewAsType(paramView, R.id.subord_weight, "field 'mSubordWeight'", TextView.class);
        target.mSubordWeicharge = Utils.findRequiredViewAsType(paramView, R.id.subord_weicharge, "field 'mSubordWeicharge'", TextView.class);
        target.mSubordSubtotal = Utils.findRequiredViewAsType(paramView, R.id.subord_subtotal, "field 'mSubordSubtotal'", TextView.class);
        target.mSubordLl = Utils.findRequiredViewAsType(paramView, R.id.subord_ll, "field 'mSubordLl'", LinearLayout.class);
        // paramView is reused to hold the tv_back view, so the root is no longer reachable after
        // this line; any new lookup must go above it.
        paramView = Utils.findRequiredView(paramView, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(paramView, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = paramView;
        paramView.setOnClickListener(new OrderDetailViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and nulled first, so a repeated call hits the guard
        // instead of clearing twice.
        OrderDetailActivity localOrderDetailActivity = this.target;
        if (localOrderDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localOrderDetailActivity.mSubordBack = null;
        localOrderDetailActivity.mSubordToptv = null;
        localOrderDetailActivity.mSubordOrderid = null;
        localOrderDetailActivity.mSubordOrdertype = null;
        localOrderDetailActivity.mSubordSendaddress = null;
        localOrderDetailActivity.mSubordRecievaddress = null;
        localOrderDetailActivity.mSubordPhone = null;
        localOrderDetailActivity.mSubordGoodname = null;
        localOrderDetailActivity.mSubordStartprice = null;
        localOrderDetailActivity.mTvRemoteCharge = null;
        localOrderDetailActivity.mSubordWeight = null;
        localOrderDetailActivity.mSubordWeicharge = null;
        localOrderDetailActivity.mSubordSubtotal = null;
        localOrderDetailActivity.mSubordLl = null;
        localOrderDetailActivity.mTvBack = null;
        // Listeners are removed through the saved views, not the target fields, which were already
        // nulled above.
        subordBackView.setOnClickListener(null);
        subordBackView = null;
        subordPhoneView.setOnClickListener(null);
        subordPhoneView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
