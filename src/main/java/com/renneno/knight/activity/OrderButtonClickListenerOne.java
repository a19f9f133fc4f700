/*
 * Debounced click handler whose doClick passes the clicked view to
 * SubmitOrderActivity.onViewClicked; the constructor receives the view binding but keeps only the
 * activity.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderButtonClickListenerOne extends DebouncingOnClickListener {
    private SubmitOrderActivity activity;

    OrderButtonClickListenerOne(SubmitOrderActivity_ViewBinding binding, SubmitOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
