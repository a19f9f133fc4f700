/*
 * Opens the announcement page from a tap, using MainActivity's activity field, not MainActivity
 * itself, as the navigation context.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.PageNavigator;

/**
 * Opens the announcement page through the host activity.
 */
final class ViewAnnouncementListener implements View.OnClickListener {
    private MainActivity activity;

    ViewAnnouncementListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PageNavigator.withActivity(this.activity.activity).openAnnouncement();
    }
}
