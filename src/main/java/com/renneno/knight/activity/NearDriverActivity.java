/*
 * Shows online and busy knights around a position on an AMap map, and lets the user call a knight
 * by tapping their marker. initData reads the start coordinates from the Intent and starts two geo
 * queries through TelteriaRepository. It then builds the map with one NearDriverMarkerRenderer per
 * knight list. The query listeners, the location callback and the refresh button are separate
 * classes that are handed this activity. onDestroy unregisters the location callback and detaches
 * both query listeners.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQuery;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.R;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.geomap.GeoMapUtils;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.TelteriaRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearDriverActivity extends BaseActivity implements AMap.OnMarkerClickListener{

    @BindView(R.id.daijia_loc)
    ImageView daijia_loc;
    private MapView mapView;
    private GeoQuery driverQuery;
    private  GeoQuery busyQuery;
    private LocationCallback locChangerListener =new NearDriverLocationListener(this);

    /**
     * Zero means no position is known yet, and queryNearby does nothing while either coordinate is
     * zero.
     */
    double curLat = 0;
    double curLng = 0;
    /**
     * The position of the last query starts at 0,0, so the first real position is normally far
     * beyond the 500 threshold and triggers a query.
     */
    double lastQueryLat = 0;
    double lastQueryLng = 0;

    boolean located = false;
    Map<String,GeoLocation> driverLocations = new HashMap<>();
    /**
     * This same list object is passed to driverRenderer, and busyDrivers to busyRenderer, so
     * showKnights draws whatever the lists hold at that moment.
     */
    List<KnightsInfo> drivers = new ArrayList<>();

    Map<String,GeoLocation> busyLocations = new HashMap<>();
    List<KnightsInfo> busyDrivers = new ArrayList<>();

    AMap aMap;
    private NearDriverMarkerRenderer driverRenderer;
    private NearDriverMarkerRenderer busyRenderer;
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_neardriver;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

        // A missing extra gives 0, which makes queryNearby skip the query until a position is set.
        Intent intent = getIntent();
        curLat = intent.getDoubleExtra("lat",0);
        curLng = intent.getDoubleExtra("lng",0);
        // The queries need only the coordinates, so they start before the map is created.
        queryNearby();

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // The map, renderers and location callback are only set up when aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            driverRenderer = new NearDriverMarkerRenderer(this, aMap, drivers);
            busyRenderer = new NearDriverMarkerRenderer(this, aMap, busyDrivers);
            UiSettings setting = aMap.getUiSettings();
            setting.setTiltGesturesEnabled(false);
            setting.setRotateGesturesEnabled(false);
            // The transparent radius, zero stroke and hidden icon keep location tracking running
            // through setMyLocationEnabled without drawing the location marker.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT) ;
            myLocationStyle.strokeWidth(0f) ;
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            aMap.setOnMarkerClickListener(this);
            // Centres the camera on the Intent position at zoom level 14.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(curLat ,curLng ),14));
            ((MyApplication) getApplicationContext()).setLocChangerLis(locChangerListener, logTag + "setUpMap");
        }


        daijia_loc.setOnClickListener(new NearDriverRefreshClickListener(this));
    }

    /**
     * Queries again only after the position has moved more than 500 in calcDistance's units. For
     * example, a move of 300 from the last query does nothing, while a move of 600 starts both
     * queries and records the new position.
     */
    final void  queryNearby(){
        if(curLat != 0 && curLng != 0){
            float dis =  GeoMapUtils.calcDistance(lastQueryLat,lastQueryLng,curLat,curLng);
            if(dis > 500) {
                try {
                    // If either query throws, the stack trace is printed and the position is still
                    // recorded, so nothing retries until the next move beyond the threshold.
                    driverQuery = TelteriaRepository.getInstance().queryOnlineNearby(curLat, curLng, 100, driverQueryListener);
                    busyQuery = TelteriaRepository.getInstance().queryBusyNearby(curLat, curLng, 100, busyQueryListener);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                lastQueryLat = curLat;
                lastQueryLng = curLng;
            }
        }
    }

    // type 0 draws the online knights, any other value the busy ones
    final void showKnights(int type){
        if(type == 0) {
            driverRenderer.addToMap();
        } else {
            busyRenderer.addToMap();
        }
    }

    final boolean markLocated(){
        located = true;
        return true;
    }

    /**
     * Registers the same callback under the same tag that initData uses.
     */
    final void  listenLocation(){
        ((MyApplication) getApplicationContext()).setLocChangerLis(locChangerListener, logTag + "setUpMap");
    }

    @OnClick(R.id.near_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        mapView.onDestroy();
        ((MyApplication) getApplicationContext()).removeLocChangerLis(locChangerListener, logTag + "setUpMap");
        // Detaching the listeners stops query events from reaching this activity after it is
        // destroyed.
        if(driverQuery != null) {
            driverQuery.removeGeoQueryEventListener(driverQueryListener);
            driverQuery = null;
        }
        if(busyQuery != null) {
            busyQuery.removeGeoQueryEventListener(busyQueryListener);
            busyQuery = null;
        }
    }

    private GeoQueryEventListener driverQueryListener = new NearDriverOnlineQueryListener(this);
    private GeoQueryEventListener busyQueryListener = new NearDriverBusyQueryListener(this);

    @Override
    public boolean onMarkerClick(Marker marker) {
         // Markers with no title, or a title of "" or "null", are ignored. Any other title is
         // parsed as a KnightsInfo JSON and offers to dial that knight's mobile number.
         if(marker.getTitle() != null && !marker.getTitle().equals("null") && !marker.getTitle().equals("")) {
             KnightsInfo info = JSON.parseObject(marker.getTitle(), KnightsInfo.class);
             showConfirmDialog("温馨提示", "是否拨打：" + info.getMobile(), "确定", "取消", new DialPhoneClickListener(this,info),null);

         }
        // Returns true to mark every marker click as handled, including ignored ones.
        return true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
