package com.renneno.knight.activity;

import android.content.Intent;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Click handler that opens the system location settings, or the general settings page if that
 * cannot be opened.
 */
final class OpenLocationSettingsListener2 implements View.OnClickListener {
    private final MainActivity activity;

    OpenLocationSettingsListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // The flags set here stay on the same Intent when the fallback below changes only its
        // action.
        intent = (new Intent()).setAction("android.settings.LOCATION_SOURCE_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // Exception is caught broadly, so any launch failure leads to the fallback.
            activity.startActivity(intent);
        } catch (Exception e) {
            // fall back to the general settings page
            intent.setAction("android.settings.SETTINGS");

            try {
                activity.startActivity(intent);
            } catch (Exception e1) {
                // If both launches fail, the failure is only passed to ThrowableExtension and the
                // user sees nothing.
                ThrowableExtension.printStackTrace(e1);
            }
        }
    }
}
