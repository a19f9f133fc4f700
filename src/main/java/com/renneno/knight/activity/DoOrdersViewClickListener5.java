/*
 * ButterKnife debouncing listener whose doClick passes the view straight to
 * DoOrdersActivity.onViewClicked. The activity decides by view which action runs, and the binding
 * object is ignored.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DoOrdersViewClickListener5 extends DebouncingOnClickListener {
    private DoOrdersActivity activity;

    DoOrdersViewClickListener5(DoOrdersActivity_ViewBinding binding, DoOrdersActivity doOrdersActivity) {
        super();
        this.activity = doOrdersActivity;
    }

    @Override  // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
