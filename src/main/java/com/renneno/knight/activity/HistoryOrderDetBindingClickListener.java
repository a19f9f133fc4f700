/*
 * A Butter Knife debounced click handler for HistoryOrderDetActivity, which ignores repeat clicks
 * in quick succession. It passes the clicked view to onViewClicked, which acts on the view.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HistoryOrderDetBindingClickListener extends DebouncingOnClickListener {
    private HistoryOrderDetActivity target;

    HistoryOrderDetBindingClickListener(HistoryOrderDetActivity_ViewBinding view_finder, HistoryOrderDetActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
