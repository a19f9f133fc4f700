/*
 * Holds a single entry point that does nothing, so callers can keep calling it.
 */
package com.renneno.knight.presenter;

import android.app.Activity;

/**
 * Called by every screen as it is created. Location is reported by MyApplication's client, so
 * there is nothing for a screen to set up here.
 */
public final class LocationReporter {

    public static void init(Activity activity) {
    }
}
