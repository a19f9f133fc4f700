/*
 * NearOrderCallback.onFinish posts this to the swipe layout, and it stops the refresh spinner on
 * the UI thread, pairing with ShowRefreshRunnable.
 */
package com.renneno.knight.activity;

final class HideRefreshRunnable implements Runnable {

    private final NearOrderCallback nearOrderCallback;

    HideRefreshRunnable(NearOrderCallback nearOrderCallback) {
        this.nearOrderCallback = nearOrderCallback;
    }

    @Override
    public final void run() {
        nearOrderCallback.activity.mSwipeRefreshLayout.setRefreshing(false);
    }
}
