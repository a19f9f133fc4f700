/*
 * ButterKnife binder for BwmView. The constructor looks up each required view under the inflated
 * root, assigns it to the matching BwmView field and hooks the two location labels to click
 * listeners. unbind undoes all of this once, nulling the fields and detaching the listeners.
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

public class BwmView_ViewBinding implements Unbinder {
    /**
     * The two clickable labels are kept so unbind can remove their listeners.
     */
    private View buyLocationView;
    private BwmView target;
    private View receiverLocationView;

    @UiThread
    public BwmView_ViewBinding(BwmView target, View source) {
        this.target = target;
        // ButterKnife throws when a required id is missing; the description text names the field
        // and method for that error.
        View view = Utils.findRequiredView(source, R.id.tv_bwm_buy_location, "field 'mTvBwmBuyLocation' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored.
        target.mTvBwmBuyLocation = Utils.castView(view, R.id.tv_bwm_buy_location, "field 'mTvBwmBuyLocation'", TextView.class);
        this.buyLocationView = view;
        view.setOnClickListener(new BwmClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_bwm_receiver_location, "field 'mTvBwmReceiverLocation' and method 'onViewClicked'");
        target.mTvBwmReceiverLocation = Utils.castView(view, R.id.tv_bwm_receiver_location, "field 'mTvBwmReceiverLocation'", TextView.class);
        this.receiverLocationView = view;
        view.setOnClickListener(new BwmSecondClickListener(this, target));
        target.mEtBwmReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_bwm_receiver_phone, "field 'mEtBwmReceiverPhone'", EditText.class);
        target.mEtBwmRemark = Utils.findRequiredViewAsType(source, R.id.et_bwm_remark, "field 'mEtBwmRemark'", EditText.class);
        target.mTvBwmDistance = Utils.findRequiredViewAsType(source, R.id.tv_bwm_distance, "field 'mTvBwmDistance'", TextView.class);
        target.mEtBwmGoodWeight = Utils.findRequiredViewAsType(source, R.id.et_bwm_good_weight, "field 'mEtBwmGoodWeight'", EditText.class);
        target.mEtBwmGoodPrice = Utils.findRequiredViewAsType(source, R.id.et_bwm_good_price, "field 'mEtBwmGoodPrice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BwmView target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;
        target.mTvBwmBuyLocation = null;
        target.mTvBwmReceiverLocation = null;
        target.mEtBwmReceiverPhone = null;
        target.mEtBwmRemark = null;
        target.mTvBwmDistance = null;
        target.mEtBwmGoodWeight = null;
        target.mEtBwmGoodPrice = null;
        // Listeners are detached before the references are dropped, since afterwards they could no
        // longer be reached.
        this.buyLocationView.setOnClickListener(null);
        this.buyLocationView = null;
        this.receiverLocationView.setOnClickListener(null);
        this.receiverLocationView = null;
    }
}
