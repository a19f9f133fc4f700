/*
 * Delivers debounced clicks from a third RechargeActivity view to the activity's common
 * onViewClicked method.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RechargeViewClickListener3 extends DebouncingOnClickListener {
    private RechargeActivity activity;

    /**
     * Just the activity is retained; nothing is read from the binding.
     */
    RechargeViewClickListener3(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
