/*
 * Passes each debounced click on an announcement-screen view to
 * AnnouncementActivity.onViewClicked. The butterknife base class drops rapid repeat taps before
 * doClick runs.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnnouncementClickListener extends DebouncingOnClickListener {
    //注入AnnouncementActivity引用
    private AnnouncementActivity activity;

    AnnouncementClickListener(AnnouncementActivity_ViewBinding viewBinding, AnnouncementActivity target) {
        this.activity = target;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
