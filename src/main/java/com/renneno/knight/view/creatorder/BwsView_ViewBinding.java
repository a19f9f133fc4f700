/*
 * Binds BwsView's annotated fields to views under the inflated root and sets click listeners on
 * the sender and receiver location labels. unbind may run only once: it clears the target, nulls
 * every bound field and detaches both listeners.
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

public class BwsView_ViewBinding implements Unbinder {
    private BwsView target;
    /**
     * Kept only so unbind can remove the click listeners set on these labels.
     */
    private View sendLocationView;
    private View receiveLocationView;

    @UiThread
    public BwsView_ViewBinding(BwsView target, View source) {
        this.target = target;
        // A missing required id makes ButterKnife throw, naming the field and method from this
        // description.
        View view = Utils.findRequiredView(source, R.id.tv_sender_location, "field 'mTvSendLocation' and method 'onViewClicked'");
        // castView verifies that the view is a TextView before assigning it.
        target.mTvSendLocation = Utils.castView(view, R.id.tv_sender_location, "field 'mTvSendLocation'", TextView.class);
        this.sendLocationView = view;
        view.setOnClickListener(new BwsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_receiver_location, "field 'mTvReceiveLocation' and method 'onViewClicked'");
        target.mTvReceiveLocation = Utils.castView(view, R.id.tv_receiver_location, "field 'mTvReceiveLocation'", TextView.class);
        this.receiveLocationView = view;
        view.setOnClickListener(new BwsSecondClickListener(this, target));
        target.mEtSendPhone = Utils.findRequiredViewAsType(source, R.id.et_send_phone, "field 'mEtSendPhone'", EditText.class);
        target.mEtReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'mEtReceiverPhone'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mEtGoodWeight = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'mEtGoodWeight'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BwsView target = this.target;
        // A repeated unbind is reported as an error rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated call fail above.
        this.target = null;
        target.mTvSendLocation = null;
        target.mTvReceiveLocation = null;
        target.mEtSendPhone = null;
        target.mEtReceiverPhone = null;
        target.mEtRemark = null;
        target.mTvDistance = null;
        target.mEtGoodWeight = null;
        // Listeners are removed before the references are cleared, while the views can still be
        // reached.
        this.sendLocationView.setOnClickListener(null);
        this.sendLocationView = null;
        this.receiveLocationView.setOnClickListener(null);
        this.receiveLocationView = null;
    }
}
