/*
 * A debounced click handler attached by OrderDetailActivity_ViewBinding; each click that gets past
 * the debounce passes the clicked view to OrderDetailActivity.onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderDetailClickListener extends DebouncingOnClickListener {

    private OrderDetailActivity activity;

    OrderDetailClickListener(OrderDetailActivity_ViewBinding viewBinding, OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
