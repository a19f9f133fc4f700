/*
 * Receives debounced clicks on a view of AnnouncementDetailActivity and passes each one on to the
 * activity's own click handler.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnnouncementDetailClickListener2 extends DebouncingOnClickListener {
    private AnnouncementDetailActivity activity;

    /**
     * The binding argument is not kept; only the activity reference is stored and used on each
     * click.
     */
    AnnouncementDetailClickListener2(AnnouncementDetailActivity_ViewBinding binding, AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
