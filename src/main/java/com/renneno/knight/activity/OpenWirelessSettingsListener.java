/*
 * Opens the system wireless settings screen from LoginActivity in a new task. If that launch
 * throws, it falls back to the general settings screen.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class OpenWirelessSettingsListener implements View.OnClickListener {

    private final LoginActivity target;

    OpenWirelessSettingsListener(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            target.startActivity(intent);
        } catch (Exception e) {
            // Only the action changes on retry. If opening general settings also fails, the error
            // is just printed.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                target.startActivity(intent);
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
    }
}
