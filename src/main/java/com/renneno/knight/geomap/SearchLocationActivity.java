/*
 * Lets the user pick a place on a map and returns it to the screen that started it. onCreate wires
 * the result list, the confirm button and the map, then centres the camera on the last known fix.
 * Each time the camera settles, onCameraChangeFinish asks LocationHelper for the address of the
 * new centre and hands the answer to a SearchTextHandler. A row click stores the place in
 * selectedPoi and enables confirm, which returns that place's lat, lon and title with RESULT_OK.
 * The lifecycle methods forward to the MapView.
 */
package com.renneno.knight.geomap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.renneno.knight.R;

/**
 * Picks a point for the order forms: the centre of the map, named by the search box or by the
 * address found there, or a place from the list around it. The result carries lat, lon and title.
 */
public class SearchLocationActivity extends Activity implements AMap.OnCameraChangeListener {
    EditText searchInput;
    TextView addressView;
    /**
     * Null until a row of the result list is clicked; the confirm button reads it.
     */
    PoiItem selectedPoi;
    PoiAdapter resultAdapter;
    String city = "";
    View resultPanel;
    private Button confirmButton;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        searchInput = findViewById(R.id.search_input);
        addressView = findViewById(R.id.search_address);
        resultPanel = findViewById(R.id.search_result_panel);
        confirmButton = findViewById(R.id.search_confirm);
        mapView = findViewById(R.id.search_map);
        ListView resultList = findViewById(R.id.search_result_list);

        resultAdapter = new PoiAdapter(this);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter item at the clicked position becomes the result, and its name replaces
            // the address shown.
            selectedPoi = (PoiItem) resultAdapter.getItem(position);
            addressView.setText(selectedPoi.getName());
            updateSearchState(this, true);
        });
        confirmButton.setOnClickListener(view -> {
            // Runs only while the button is enabled, which within this class happens only after a
            // row click has set selectedPoi.
            Intent data = new Intent().putExtra("lat", selectedPoi.getLatitude())
                    .putExtra("lon", selectedPoi.getLongitude()).putExtra("title", selectedPoi.getName());
            setResult(RESULT_OK, data);
            finish();
        });
        // Confirm starts disabled, so the screen cannot return RESULT_OK before a place is picked.
        updateSearchState(this, false);

        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        AMap map = mapView.getMap();
        map.setOnCameraChangeListener(this);
        // The map opens on the device's last fix, when there is one.
        AMapLocation location = new AMapLocationClient(this).getLastKnownLocation();
        // Without a last fix the camera keeps its current target and only the zoom changes.
        LatLng target = location == null ? map.getCameraPosition().target : new LatLng(location.getLatitude(), location.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Every finished camera move starts one address lookup for the point now at the centre.
        LocationHelper.getInstance(this).findAddress(position.target.latitude, position.target.longitude, new SearchTextHandler(this, position));
    }

    /**
     * The result can be confirmed once a point is picked.
     */
    static void updateSearchState(SearchLocationActivity activity, boolean picked) {
        activity.confirmButton.setEnabled(picked);
    }

    static void showMessage(SearchLocationActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A MapView needs each of these lifecycle calls forwarded from its activity.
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
    }
}
