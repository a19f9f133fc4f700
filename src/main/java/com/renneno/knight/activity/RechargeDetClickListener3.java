/*
 * Sends debounced clicks from a third RechargeDetActivity view to the activity's onViewClicked,
 * where the view decides the action.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RechargeDetClickListener3 extends DebouncingOnClickListener {
    private RechargeDetActivity activity;

    /**
     * Only the activity reference is retained from the two arguments.
     */
    RechargeDetClickListener3(RechargeDetActivity_ViewBinding binding, RechargeDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
