/*
 * A debounced click handler attached by NearOrderActivity_ViewBinding; each click that gets past
 * the debounce calls NearOrderActivity.onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NearOrderClickListener extends DebouncingOnClickListener {

    private NearOrderActivity activity;

    NearOrderClickListener(NearOrderActivity_ViewBinding viewBinding, NearOrderActivity nearOrderActivity) {
        this.activity = nearOrderActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked();
    }
}
