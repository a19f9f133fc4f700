/*
 * Debounced click handler that forwards each click to CityLineActivity.onViewClicked. That method
 * takes no view, so every view bound to this handler triggers the same action.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CityLineClickListener extends DebouncingOnClickListener {
    private CityLineActivity activity;

    CityLineClickListener(CityLineActivity_ViewBinding cityLineActivity_ViewBinding, CityLineActivity cityLineActivity) {
        this.activity = cityLineActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked();
    }
}
