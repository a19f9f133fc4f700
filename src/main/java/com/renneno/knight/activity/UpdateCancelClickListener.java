/*
 * Closes the update prompt by going straight to the main screen with five empty arguments.
 */
package com.renneno.knight.activity;

import android.view.View;

final class UpdateCancelClickListener implements View.OnClickListener {
    private final SplashUpdateCheckCallback parent;

    UpdateCancelClickListener(SplashUpdateCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // Reaches the activity through the update-check callback that created the dialog.
        this.parent.activity.goToMain( "", "", "", "", "");
    }
}
