/*
 * Reports the current connection kind as WIFI, MOBILE or NONETWORK by asking the system
 * connectivity service for the Wi-Fi and mobile network states. Wi-Fi takes priority when both are
 * connected. getNetworkType is static and keeps no state, so it does not depend on the singleton
 * returned by getInstance.
 */
package com.lansalix.codec.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vendor.http.client.CallerLog;

public final class NetworkTypeDetector
{
    private static NetworkTypeDetector instance = null;

    public NetworkTypeDetector() {}

    public static NetworkTypeDetector getInstance()
    {
        if(NetworkTypeDetector.instance == null)
            NetworkTypeDetector.instance = new NetworkTypeDetector();

        return NetworkTypeDetector.instance;
    }

    public static String getNetworkType(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either lookup can return null when the device has no such network type, and the checks
        // below treat null as not connected.
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        String netType = "";
        if(wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
        {
            CallerLog.logInfo("ContentValues");
            netType = "WIFI";
        }
        else if(mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
        {
            CallerLog.logInfo("ContentValues");
            netType = "MOBILE";
        }
        else {
            CallerLog.logError("ContentValues");
            netType = "NONETWORK";
        }

        return netType;
    }
}
