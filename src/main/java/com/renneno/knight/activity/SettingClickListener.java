/*
 * Logs the user out through SettingActivity on every click, with no debouncing since it is a plain
 * OnClickListener.
 */
package com.renneno.knight.activity;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.logout();
    }
}
