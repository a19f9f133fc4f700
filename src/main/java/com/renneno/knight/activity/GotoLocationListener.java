/*
 * Receives location fixes for GotoOrdersActivity and writes the latest good fix into it. The first
 * good fix zooms the map to that point once. The first fix that arrives after the order has loaded
 * sets the ride start and end points, then plans the route. The end point depends on the order's
 * knight type. Two activity flags make both of these steps happen only once.
 */
package com.renneno.knight.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.renneno.knight.presenter.LocationCallback;

final class GotoLocationListener implements LocationCallback {
    private GotoOrdersActivity activity;

    GotoLocationListener(GotoOrdersActivity view) {
        this.activity = view;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // Null fixes and fixes with a non-zero error code are ignored entirely.
        if (location != null && location.getErrorCode() == 0) {
            this.activity.location = location;

            // cameraFollow stops later fixes from re-centring the map at zoom 14.
            if (!this.activity.cameraFollow) {
                this.activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0F));
                this.activity.cameraFollow = true;
            }

            // If the order has not loaded yet, this waits for a later fix. The flag is set before
            // the end point is known, so if no end point turns up, the route is not tried again.
            if (!this.activity.orderLocked && this.activity.order != null) {
                this.activity.orderLocked = true;
                this.activity.mStartPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // A knight type outside "1" to "5" leaves mEndPoint as it was.
                switch (this.activity.order.getKnight_type()) {
                    case "4":
                    case "1":
                    case "5":
                        this.activity.mEndPoint = this.activity.order.getSenderPoint();
                        break;
                    case "2":
                        this.activity.mEndPoint = this.activity.order.getBuyPoint();
                        break;
                    case "3":
                        this.activity.mEndPoint = this.activity.order.getListPoint();
                        break;
                }

                if (this.activity.mEndPoint != null) {
                    this.activity.endLatitude = this.activity.mEndPoint.getLatitude();
                    this.activity.endLongitude = this.activity.mEndPoint.getLongitude();
                }

                Log.e(this.activity.logTag, "mStartPoint != null>>>>" + (this.activity.mStartPoint != null));
                Log.e(this.activity.logTag, "mEndPoint != null>>>>" + (this.activity.mEndPoint != null));
                // Both points are needed, so a null end point skips route planning.
                if (this.activity.mStartPoint != null && this.activity.mEndPoint != null) {
                    this.activity.planRideRoute(1, 0);
                }
            }
        }

    }
}
