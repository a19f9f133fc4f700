/*
 * Ties the shared AMapNavi instance and the subclass's map view to this screen's lifecycle.
 * onCreate registers the listeners, onResume and onPause pass through to the view, and onDestroy
 * stops and releases navigation.
 */
package com.renneno.knight.geomap;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Base of the navigation screens. A subclass sets startPoint, endPoint and mapView before calling
 * onCreate; the navigator then reports to this screen, and its guidance texts are spoken by the
 * VoiceBroadcaster.
 */
public abstract class NaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {
    protected NaviLatLng startPoint;
    protected NaviLatLng endPoint;
    protected AMapNaviView mapView;
    protected AMapNavi navi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, so the navigator is not tied to this activity's context.
        navi = AMapNavi.getInstance(getApplicationContext());
        navi.addAMapNaviListener(this);
        navi.addAMapNaviListener(VoiceBroadcaster.getInstance(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // stopNavi runs before destroy, so guidance ends before the navigator is released.
        navi.stopNavi();
        navi.destroy();
    }
}
