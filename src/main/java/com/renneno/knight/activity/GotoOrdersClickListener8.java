/*
 * A Butter Knife debounced click handler, which drops rapid repeat taps. It forwards the tapped
 * view to GotoOrdersActivity.onViewClicked, which decides by the view what to do.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GotoOrdersClickListener8 extends DebouncingOnClickListener {
    private GotoOrdersActivity target;

    GotoOrdersClickListener8(GotoOrdersActivity_ViewBinding view_finder, GotoOrdersActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
