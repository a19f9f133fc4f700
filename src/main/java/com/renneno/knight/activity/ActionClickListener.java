/*
 * Click handler that ignores which view was tapped and only asks MainActivity to dismiss its
 * dialog.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dismissDialog();
    }
}
