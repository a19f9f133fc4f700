/*
 * Collects busy drivers found by a geo query around the user into activity.busyLocations, keyed by
 * driver id. When the query is ready, it sorts those locations by distance from curLat/curLng and
 * registers a detail listener for each of the nearest eleven. Each listener then adds its driver
 * to busyDrivers. Exits are only logged and moves are ignored, so a driver who leaves stays in the
 * map.
 */
package com.renneno.knight.activity;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncError;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.geomap.GeoMapUtils;
import com.renneno.knight.util.TelteriaRepository;

final class NearDriverBusyQueryListener implements GeoQueryEventListener {
    final NearDriverActivity activity;

    NearDriverBusyQueryListener(NearDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyEntered(String key, GeoLocation geoLocation) {
        Log.d(activity.logTag, "busy表查询到司机>>" + key);
        // Key "0" is never stored, so it never gets a detail lookup.
        if (!key.equals("0")) {
            activity.busyLocations.put(key, geoLocation);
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
        //只查询前11个司机
        activity.busyLocations = GeoMapUtils.sortByDistance(activity.busyLocations, activity.curLat, activity.curLng);
        int count = 0;
        for (String key : activity.busyLocations.keySet()) {
            // count starts at 0 and is checked before it increments. Example: with 15 sorted
            // drivers, the keys at counts 0 to 10 get listeners (eleven in all), and the twelfth
            // breaks the loop.
            if (count < 11) {
                //获取每个司机的地理位置
                GeoLocation location = activity.busyLocations.get(key);
                // A failed registration is printed and skipped, but count still increments, so it
                // uses up one of the eleven slots.
                try {
                    //根据key查询每个司机的详细信息
                    TelteriaRepository.getInstance().addKnightListener(key, new NearDriverBusyDataListener(this, location));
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
