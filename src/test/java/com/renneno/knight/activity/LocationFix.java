/*
 * Feeds one GPS fix to the device in tests. at does the full setup: permission, enabled provider
 * and a started location client. reported only simulates the fix, for when the client is already
 * running.
 */
package com.renneno.knight.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.renneno.knight.presenter.MyApplication;

import org.robolectric.RuntimeEnvironment;

/** Hands the device one GPS fix, which the application's location client passes on to the screens. */
public final class LocationFix {
    private LocationFix() {
    }

    /**
     * Grants fine location and enables GPS before startloc(1000L), so the fix handed on by
     * reported reaches the screens.
     */
    public static void at(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MyApplication.getInstance().startloc(1000L);
        reported(lat, lng);
    }

    /** Hands the device one GPS fix, which reaches the screens only while the location client runs. */
    static void reported(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix's time is set to now, and the location manager hands it to its GPS listeners.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }
}
