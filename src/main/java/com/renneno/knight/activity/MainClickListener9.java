/*
 * Butter Knife debounced click handler: repeat clicks too close together are dropped, and doClick
 * passes each accepted view to MainActivity.onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainClickListener9 extends DebouncingOnClickListener {
    private MainActivity activity;

    MainClickListener9(MainActivity_ViewBinding binding, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
