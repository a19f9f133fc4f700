/*
 * Debounced click forwarder that calls the price list activity's onViewClicked for each accepted
 * click, without passing the clicked view.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PriceListClickListener extends DebouncingOnClickListener {
    private PriceListActivity activity;

    PriceListClickListener(PriceListActivity_ViewBinding viewBinding, PriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked();
    }
}
