/*
 * Routes debounced clicks on a RechargeActivity view into the activity's shared onViewClicked
 * handler.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RechargeViewClickListener1 extends DebouncingOnClickListener {
    private RechargeActivity activity;

    /**
     * The binding argument is ignored; the activity alone is stored.
     */
    RechargeViewClickListener1(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
