/*
 * Runs when the route's fit-to-span camera animation ends and scrolls the map camera by -100 dp
 * vertically, using CommonUtil.dpToPx for the pixel amount.
 */
package com.renneno.knight.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.renneno.knight.adapter.MapCallbackAdapter;
import net.http.client.CommonUtil;

final class RouteCameraFinishListener extends MapCallbackAdapter {
    private DriveRouteSearchListener routeListener;

    RouteCameraFinishListener(DriveRouteSearchListener routeListener) {
        this.routeListener = routeListener;
    }

    @Override
    public final void onFinish() {
        this.routeListener.activity.aMap.animateCamera(CameraUpdateFactory.scrollBy(0.0f, (float) (-CommonUtil.dpToPx(100.0f))));
    }
}
