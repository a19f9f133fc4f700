/*
 * Forwards debounced clicks on a RechargeDetActivity view to the activity's shared onViewClicked
 * handler.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RechargeDetClickListener1 extends DebouncingOnClickListener {
    private RechargeDetActivity activity;

    /**
     * The binding parameter is unused; only the activity is kept.
     */
    RechargeDetClickListener1(RechargeDetActivity_ViewBinding binding, RechargeDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
