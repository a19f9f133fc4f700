/*
 * Forwards debounced clicks on a SettingActivity view to the activity's shared onViewClicked
 * handler.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingViewClickListener1 extends DebouncingOnClickListener {
    private SettingActivity activity;

    /**
     * Of the two arguments, only the activity is kept for later clicks.
     */
    SettingViewClickListener1(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
