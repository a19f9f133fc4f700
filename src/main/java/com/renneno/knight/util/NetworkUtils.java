/*
 * Static helpers that query Android system services for GPS, network and SIM state. Lookups of the
 * active network are wrapped so that any exception reads as no network, and the SIM id falls back
 * to an empty string.
 */
package com.renneno.knight.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public final class NetworkUtils {

    static {
        Uri.parse("content://telephony/carriers/preferapn");
    }

    /**
     * Reports only whether the GPS provider is enabled in settings, not whether a fix is
     * available.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager =
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // False when there is no active network or the lookup failed. isAvailable only says a
        // connection is possible, unlike isNetworkConnected below.
        return networkInfo != null ? networkInfo.isAvailable() : false;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null ? networkInfo.isConnected() : false;
    }

    /**
     * Checks only the active network, so Wi-Fi that is on but not the active route reads as false.
     * Any exception also yields false.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null ? activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI : false;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getSimSubscriberId(Context context) {
        String subid = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The permission is checked before the manager is used, because getSubscriberId needs
        // READ_PHONE_STATE.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return subid;
        }
        if (tm != null) {
            subid = tm.getSubscriberId();
        }
        if (subid != null && subid.length() > 0) {
            return subid;
        } else {
            return "";
        }
    }

    /**
     * Swallows exceptions and returns null, so the callers' null checks cover both no network and
     * a failed lookup.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

}
