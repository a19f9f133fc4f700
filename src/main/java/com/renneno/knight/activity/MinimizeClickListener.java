/*
 * Shows a toast saying the app keeps running in the background, then finishes MainActivity; the
 * toast comes first.
 */
package com.renneno.knight.activity;

import android.view.View;

final class MinimizeClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MinimizeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showToast("已进入后台运行");
        this.activity.finish();
    }
}
