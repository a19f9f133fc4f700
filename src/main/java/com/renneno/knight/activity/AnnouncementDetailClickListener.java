/*
 * Debounced click forwarder for the announcement detail binding: each click the debouncer lets
 * through passes its view to the activity's onViewClicked.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnnouncementDetailClickListener extends DebouncingOnClickListener {
    private AnnouncementDetailActivity activity;

    /**
     * The view binding argument is not stored.
     */
    AnnouncementDetailClickListener(AnnouncementDetailActivity_ViewBinding viewBinding, AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
