/*
 * Only the opened and closed callbacks write drawerOpen. Slide and state-change events are
 * ignored, so the flag keeps its old value while the drawer is being dragged.
 */
package com.renneno.knight.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps MainActivity.drawerOpen in step with the drawer.
 */
final class DrawerStateListener implements DrawerLayout.DrawerListener {
    private MainActivity activity;

    DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // The flag turns true only once the drawer has settled fully open.
        this.activity.drawerOpen = true;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        this.activity.drawerOpen = false;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

}
