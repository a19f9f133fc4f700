/*
 * Reuses the driving overlay unchanged for a RidePath, with no via points; the no-argument
 * zoomToSpan frames the route with no completion callback.
 */
package com.renneno.knight.geomap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;

/**
 * Draws a searched riding route, as DriveRouteOverlay draws a driving one.
 */
public class RideRouteOverlay extends DriveRouteOverlay {

    public RideRouteOverlay(Context context, AMap map, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, map, path, start, end, null);
    }

    public void zoomToSpan() {
        zoomToSpan(null);
    }
}
