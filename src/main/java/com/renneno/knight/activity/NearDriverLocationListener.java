/*
 * Reacts to location fixes on the nearby-drivers map, and only fixes with error code 0 are used.
 * The first good fix stores the coordinates in the activity and starts the nearby-driver query.
 * While the activity is not yet marked located, a fix also drops the location marker and centers
 * the map.
 */
package com.renneno.knight.activity;

import android.graphics.BitmapFactory;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.renneno.knight.R;
import com.renneno.knight.presenter.LocationCallback;

final class NearDriverLocationListener implements LocationCallback {
    private NearDriverActivity activity;

    NearDriverLocationListener(NearDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // A zero latitude or longitude counts as not yet set. Only the first good fix
                // triggers queryNearby, and later fixes leave curLat/curLng unchanged.
                if (activity.curLat == 0 || activity.curLng == 0) {
                    activity.curLat = amapLocation.getLatitude();
                    activity.curLng = amapLocation.getLongitude();
                    activity.queryNearby();
                }
                // While located is false, each good fix adds a marker at the stored position and
                // centers the camera at zoom 14.
                if (!activity.located) {
                    LatLng ll = new LatLng(activity.curLat, activity.curLng);
                    activity.aMap.addMarker(new MarkerOptions()
                            .position(ll)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                    .decodeResource(activity.getResources(), R.mipmap.ic_location_low)))
                            .draggable(true));
                    activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 14));
                    // This runs after the marker is added, and the located check above keeps later
                    // fixes from adding more markers.
                    activity.markLocated();
                }
            }
        }
    }
}
