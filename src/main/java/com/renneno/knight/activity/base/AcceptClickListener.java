/*
 * Click handler bound to the accept button; ButterKnife's debouncing base calls doClick, which
 * hands the view to the activity's shared onViewClicked switch.
 */
package com.renneno.knight.activity.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AcceptClickListener extends DebouncingOnClickListener {
    private BaseNewOrderActivity activity;

    AcceptClickListener(BaseNewOrderActivity_ViewBinding view, BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View clicked) {
        activity.onViewClicked(clicked);
    }
}
