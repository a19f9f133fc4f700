/*
 * Routes debounced clicks on a third SettingActivity view to the activity's onViewClicked method.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingViewClickListener3 extends DebouncingOnClickListener {
    private SettingActivity activity;

    /**
     * Only the activity reference survives construction; the binding is discarded.
     */
    SettingViewClickListener3(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
