/*
 * A debounced click handler attached by NearDriverActivity_ViewBinding; each click that gets past
 * the debounce calls NearDriverActivity.onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NearDriverClickListener extends DebouncingOnClickListener {

    private NearDriverActivity activity;

    NearDriverClickListener(NearDriverActivity_ViewBinding viewBinding, NearDriverActivity nearDriverActivity) {
        this.activity = nearDriverActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked();
    }
}
