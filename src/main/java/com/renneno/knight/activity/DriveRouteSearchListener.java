/*
 * Receives AMap driving-route results for ReceivedHandleOrderActivity and redraws the route. Any
 * old overlay is removed first. The first returned path is then drawn as a coloured line without
 * node icons, and the camera is fitted to it. RouteCameraFinishListener shifts the view once that
 * fit ends. Every failure case shows the map error toast.
 */
package com.renneno.knight.activity;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.renneno.knight.R;
import com.renneno.knight.adapter.RouteSearchAdapter;
import com.renneno.knight.geomap.DriveRouteOverlay;

final class DriveRouteSearchListener extends RouteSearchAdapter {
    /**
     * Package-visible so RouteCameraFinishListener can reach the activity's map.
     */
    final ReceivedHandleOrderActivity activity;

    DriveRouteSearchListener(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDriveRouteSearched(DriveRouteResult route, int errorCode) {
        // The old route is removed before the result is checked, so a failed search leaves no
        // route drawn.
        if (this.activity.geoHelper != null) {
            this.activity.geoHelper.removeFromMap();
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (route == null || route.getPaths() == null) {
                this.activity.showToast(this.activity.getResources().getString(R.string.common_error_map));
            } else if (route.getPaths().size() > 0) {
                // Only the first path is drawn when the search returns several.
                DrivePath drivePath = route.getPaths().get(0);
                this.activity.geoHelper = new DriveRouteOverlay(this.activity.getApplicationContext(), this.activity.aMap, drivePath, route.getStartPos(), route.getTargetPos(), null);
                this.activity.geoHelper.setNodeIconVisibility(false);
                this.activity.geoHelper.setColorfulLine(true);
                this.activity.geoHelper.removeFromMap();
                this.activity.geoHelper.addToMap();
                // zoomToSpan is given the callback that nudges the camera after the fit animation
                // ends.
                this.activity.geoHelper.zoomToSpan(new RouteCameraFinishListener(this));
            } else {
                this.activity.showToast(this.activity.getResources().getString(R.string.common_error_map));
            }
        } else {
            this.activity.showToast(this.activity.getResources().getString(R.string.common_error_map));
        }
    }
}
