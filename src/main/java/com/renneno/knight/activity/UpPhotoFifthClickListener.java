/*
 * Debounced click handler that hands the clicked view to UpPhotoActivity.onViewClicked. The
 * activity decides the action from that view, as with the other UpPhoto listeners.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UpPhotoFifthClickListener extends DebouncingOnClickListener {
    private UpPhotoActivity activity;

    UpPhotoFifthClickListener(UpPhotoActivity_ViewBinding upPhotoActivity_ViewBinding, UpPhotoActivity upPhotoActivity) {
        this.activity = upPhotoActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
