/*
 * Passes debounced clicks from a second RechargeActivity view to onViewClicked, where the clicked
 * view picks the action.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RechargeViewClickListener2 extends DebouncingOnClickListener {
    private RechargeActivity activity;

    /**
     * Keeps only the activity; the binding parameter goes unused.
     */
    RechargeViewClickListener2(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
