/*
 * A debounced click handler attached by NewOrderActivity_ViewBinding; each click that gets past
 * the debounce passes the clicked view to NewOrderActivity.onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewOrderViewClickListener extends DebouncingOnClickListener {

    private NewOrderActivity activity;

    NewOrderViewClickListener(NewOrderActivity_ViewBinding viewBinding, NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
