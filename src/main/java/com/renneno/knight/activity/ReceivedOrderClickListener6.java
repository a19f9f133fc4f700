/*
 * Debounced click forwarder that passes each accepted click's view to
 * ReceivedHandleOrderActivity.onViewClicked; the binding argument is not stored.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReceivedOrderClickListener6 extends DebouncingOnClickListener {
    private ReceivedHandleOrderActivity activity;

    ReceivedOrderClickListener6(ReceivedHandleOrderActivity_ViewBinding viewBinding, ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
