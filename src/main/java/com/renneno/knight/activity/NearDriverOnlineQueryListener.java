/*
 * Gathers online drivers entering a geo query into activity.driverLocations, skipping key "0".
 * When the query reports ready, it orders the map by distance from the user's stored position and
 * attaches a detail listener to each of the nearest eleven drivers. Each listener adds its driver
 * to the drivers list. Exits are only logged and moves are ignored, so a driver who leaves stays
 * in driverLocations.
 */
package com.renneno.knight.activity;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncError;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.geomap.GeoMapUtils;
import com.renneno.knight.util.TelteriaRepository;

final class NearDriverOnlineQueryListener implements GeoQueryEventListener {
    final NearDriverActivity activity;

    NearDriverOnlineQueryListener(NearDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyEntered(String key, GeoLocation geoLocation) {
        if (!key.equals("0")) {
            Log.d(activity.logTag, "online表查询到司机>>" + key);
            activity.driverLocations.put(key, geoLocation);
        }
    }

    @Override
    public final void onKeyExited(String key) {
        Log.d(activity.logTag, "司机>>" + key + "退出了>>");
    }

    @Override
    public final void onKeyMoved(String key, GeoLocation location) {
    }

    @Override
    public final void onGeoQueryReady() {
        Log.d(activity.logTag, "查询完毕");
        // Sorting waits for the ready event, so every key the query reported is ranked together.
        activity.driverLocations = GeoMapUtils.sortByDistance(activity.driverLocations, activity.curLat, activity.curLng);
        int count = 0;
        for (String key : activity.driverLocations.keySet()) {
            // Example: with 15 drivers sorted, the keys at counts 0 to 10 get listeners, and the
            // loop breaks at the twelfth.
            if (count < 11) {
                //获取每个司机的地理位置
                GeoLocation location = activity.driverLocations.get(key);
                // A failed registration is printed, but count still advances, so it takes up one
                // of the eleven slots.
                try {
                    //根据key查询每个司机的详细信息
                    TelteriaRepository.getInstance().addKnightListener(key, new NearDriverOnlineDataListener(this,location));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else break;
            count++;
        }
    }

    @Override
    public final void onGeoQueryError(SyncError error) {
        Log.e(activity.logTag, error.getMessage());
    }
}
