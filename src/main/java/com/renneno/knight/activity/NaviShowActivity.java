/*
 * Opens a ride navigation screen between two points passed as intent extras and starts guiding
 * once a route is found. onCreate reads the points and sets up the map view before calling the
 * parent's onCreate, then applies the view options. After that, the calls run as a chain:
 * onInitNaviSuccess requests a ride route, and onCalculateRouteSuccess then starts navigation.
 */
package com.renneno.knight.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.renneno.knight.R;
import com.renneno.knight.geomap.NaviActivity;
import com.renneno.knight.presenter.MyApplication;

public class NaviShowActivity extends NaviActivity {

  @Override public void onCalculateRouteSuccess(int[] ints) {
    super.onCalculateRouteSuccess(ints);
    navi.startNavi(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_routecalculate);
    // endPoint is built from the mStartPoint extras and startPoint from the mEndPoint extras, and
    // the route request below passes them in that same order.
    if(getIntent() != null){
      Bundle data = getIntent().getExtras();
      if(data != null){
        endPoint = new NaviLatLng(data.getDouble("mStartPointLat"), data.getDouble("mStartPointLng"));
        startPoint= new NaviLatLng(data.getDouble("mEndPointLat"), data.getDouble("mEndPointLng"));
      }else{
        Toast.makeText(MyApplication.getInstance(), "位置信息获取失败", Toast.LENGTH_SHORT).show();
        finish();
      }
    }

    mapView = (AMapNaviView) findViewById(R.id.map);
    mapView.onCreate(savedInstanceState);
    mapView.setAMapNaviViewListener(this);

    // mapView and both points are assigned before this call, so they are already set when the
    // parent's onCreate runs.
    super.onCreate(savedInstanceState);

    if (mapView != null) {
      AMapNaviViewOptions options = new AMapNaviViewOptions();
      options.setTrafficInfoUpdateEnabled(true);//设置路况条
      options.setCameraInfoUpdateEnabled(true);//设置摄像头播报
      options.setScreenAlwaysBright(true);//设置屏幕常量
      options.setTrafficBarEnabled(false);
      options.setMonitorCameraEnabled(true);
      options.setTilt(0);
      mapView.setViewOptions(options);
    }

  }

  @Override public void onInitNaviSuccess() {
    super.onInitNaviSuccess();
    navi.calculateRideRoute(endPoint,startPoint);
  }
}
