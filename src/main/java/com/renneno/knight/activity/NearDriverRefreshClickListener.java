/*
 * Plain View.OnClickListener that restarts location listening on the nearby-drivers screen. It
 * holds nothing but the activity reference.
 */
package com.renneno.knight.activity;

import android.view.View;

final class NearDriverRefreshClickListener implements View.OnClickListener {
    private final NearDriverActivity activity;

    NearDriverRefreshClickListener(NearDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click only calls listenLocation on the activity.
        activity.listenLocation();
    }
}
