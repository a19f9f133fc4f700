/*
 * NearOrderCallback.onStart posts this to the swipe layout, and it starts the refresh spinner on
 * the UI thread, pairing with HideRefreshRunnable.
 */
package com.renneno.knight.activity;

final class ShowRefreshRunnable implements Runnable {

    private final NearOrderCallback nearOrderCallback;

    ShowRefreshRunnable(NearOrderCallback nearOrderCallback) {
        this.nearOrderCallback = nearOrderCallback;
    }

    @Override
    public final void run() {
        nearOrderCallback.activity.mSwipeRefreshLayout.setRefreshing(true);
    }
}
