/*
 * Reacts to location updates on the order screen. Each valid update is stored as the current
 * location. The first one also zooms the map to it. Until verification finishes, each update
 * rebuilds the route's start and end points from the order and starts a route search once both
 * exist.
 */
package com.renneno.knight.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.renneno.knight.presenter.LocationCallback;

final class DoOrdersLocationListener implements LocationCallback {
  private DoOrdersActivity activity;
  DoOrdersLocationListener(DoOrdersActivity activity) {
   this.activity = activity;
  }
  @Override
  public void onLocationChanged(AMapLocation location) {
    // Only updates with error code 0 are used; null or failed ones are ignored.
    if(location != null && location.getErrorCode() == 0) {
      this.activity.currentLocation = location;
      // The camera zooms to level 14 once, then cameraFollowing marks it as following so
      // later fixes skip this.
      if(!this.activity.cameraFollowing) {
       this.activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0F));
        activity.cameraFollowing = true;
      }

      // Route points are rebuilt only while verifyFinished is false and order data has loaded. The
      // route search then repeats on every qualifying update.
      if(!activity.verifyFinished && activity.orderInfo != null) {
        // Types "1", "4" and "5" route from the sender point to the receiver point. Type "2"
        // routes from the current position to the receiver point. Any other type sets no points
        // and keeps the previous ones.
        if(!"1".equals(activity.orderInfo.getKnight_type()) && !"4".equals(activity.orderInfo.getKnight_type()) && !"5".equals(activity.orderInfo.getKnight_type())) {
          if(activity.orderInfo.getKnight_type().equals("2")) {
           activity.startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
           activity. endPoint = activity.orderInfo.getRecieverPoint();
           // listLat and listLng keep a copy of the end point's coordinates for later use by the
           // activity.
           this.activity.listLat = this.activity.endPoint.getLatitude();
           this.activity.listLng = this.activity.endPoint.getLongitude();
          }
        } else {
          activity.startPoint = activity.orderInfo.getSenderPoint();
         this.activity.endPoint = this.activity.orderInfo.getRecieverPoint();
        this.activity.  listLat = this.activity.endPoint.getLatitude();
        this.activity.  listLng = this.activity.endPoint.getLongitude();
        }

        String tag = this.activity.logTag;
        StringBuilder builder = (new StringBuilder()).append("mStartPoint != null>>>>");
        boolean hasPoint;
        if(this.activity.startPoint != null) {
          hasPoint = true;
        } else {
          hasPoint = false;
        }

        Log.e(tag, builder.append(hasPoint).toString());
        builder = (new StringBuilder()).append("mEndPoint != null>>>>");
        if(this.activity.endPoint != null) {
          hasPoint = true;
        } else {
          hasPoint = false;
        }

        Log.e(tag, builder.append(hasPoint).toString());
        // A search runs only when both points exist. Otherwise the null checks above are just
        // logged.
        if(this.activity.startPoint != null && this.activity.endPoint != null) {
          this.activity.searchRoute(2, 0);
        }
      }

    }
  }
}
