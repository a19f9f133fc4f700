/*
 * Opens the system location-source settings screen from LoginActivity in a new task. If that
 * launch throws, it falls back to the general settings screen.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class OpenLocationSettingsListener implements View.OnClickListener {

    private LoginActivity target;

    OpenLocationSettingsListener(LoginActivity mLoginActivity) {
        this.target = mLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent locationIntent = new Intent();
        locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            target.startActivity(locationIntent);
        } catch (Exception e) {
            // Only the action is swapped, so the new-task flag is kept. If the fallback also
            // throws, the error is printed and the tap does nothing visible.
            locationIntent.setAction(Settings.ACTION_SETTINGS);
            try {
                target.startActivity(locationIntent);
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
    }
}
