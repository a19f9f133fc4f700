/*
 * Debounced click handler that passes the clicked view to UndoneOrderActivity.onViewClicked, so
 * the activity tells its bound views apart by the view it receives.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UndoneOrderClickListener extends DebouncingOnClickListener {
    private UndoneOrderActivity activity;

    UndoneOrderClickListener(UndoneOrderActivity_ViewBinding undoneOrderActivity_ViewBinding, UndoneOrderActivity undoneOrderActivity) {
        this.activity = undoneOrderActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
