/*
 * Consumes location fixes for ReceivedHandleOrderActivity and stores each valid fix in myLocation,
 * which the cancel-confirm listeners read later. Two flags on the activity gate one-time work.
 * cameraCentered controls the first camera move. routePlanned controls building the start and end
 * points and asking the activity to plan a route.
 */
package com.renneno.knight.activity;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.renneno.knight.presenter.LocationCallback;

/**
 * Handles each location fix. The map centres on the device once, and again after the location
 * button; a route is planned once the order is loaded.
 */
final class ReceivedLocationListener implements LocationCallback {
    private ReceivedHandleOrderActivity activity;

    ReceivedLocationListener(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // Fixes with a non-zero error code are ignored, leaving the previous myLocation in place.
        if (location != null && location.getErrorCode() == 0) {
            this.activity.myLocation = location;
            if (!this.activity.cameraCentered) {
                this.activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.activity.myLocation.getLatitude(), this.activity.myLocation.getLongitude()), 14.0f));
                ReceivedHandleOrderActivity.markCameraCentered(this.activity,true);
            }
            if (!this.activity.routePlanned && this.activity.orderBean!=null) {
                // The flag is set before the points are built, so a missing destination or a
                // failed parse still prevents retries on later fixes.
                ReceivedHandleOrderActivity.markRoutePlanned(this.activity, true);

                this.activity.startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());


                // An empty latitude or longitude string becomes 0, and a 0 in either value leaves
                // endPoint unset, so no route is planned.
                this.activity.destLatitude = TextUtils.isEmpty(this.activity.orderBean.getHandelLat()) ? 0 : Double.parseDouble(this.activity.orderBean.getHandelLat());
                this.activity.destLongitude = TextUtils.isEmpty(this.activity.orderBean.getHandelLng()) ? 0 : Double.parseDouble(this.activity.orderBean.getHandelLng());

                if(this.activity.destLatitude!=0 && this.activity.destLongitude!=0){
                    this.activity.endPoint = new LatLonPoint(this.activity.destLatitude, this.activity.destLongitude);
                }


                Log.e(ReceivedHandleOrderActivity.TAG, this.activity.startPoint+"--------->"+this.activity.endPoint);

                if(this.activity.startPoint!=null && this.activity.endPoint!=null){
                    this.activity.planRoute(2,0);
                }

            }
        }
    }
}
