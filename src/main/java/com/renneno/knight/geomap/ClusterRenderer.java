/*
 * A subclass supplies the icons. addToMap can be called again, for example after items has been
 * replaced, and each call redraws from scratch.
 */
package com.renneno.knight.geomap;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.renneno.knight.entity.KnightsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one marker per knight on the map, with the icon a subclass draws for it; each marker's
 * title holds the knight as JSON, for a marker click to read back. Drawing again first removes the
 * markers this renderer drew before.
 */
public abstract class ClusterRenderer {
    private final AMap map;
    protected List<KnightsInfo> items;
    /**
     * Holds only the markers this renderer added, so removing them leaves other markers on the map
     * alone.
     */
    private final List<Marker> markers = new ArrayList<>();

    public ClusterRenderer(AMap map, List<KnightsInfo> items) {
        this.map = map;
        this.items = items;
    }

    /**
     * Called with each item's index in items, starting at 0.
     */
    protected abstract BitmapDescriptor getClusterIcon(int num);

    public void addToMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (int i = 0; i < items.size(); i++) {
            KnightsInfo knight = items.get(i);
            // Latitude and longitude are strings. A null or non-numeric value throws and stops the
            // loop, leaving the markers drawn so far on the map.
            LatLng position = new LatLng(Double.parseDouble(knight.getLatitude()), Double.parseDouble(knight.getLongitude()));
            // The JSON title is how a click handler gets the knight back; markers keep the same
            // order as items.
            markers.add(map.addMarker(new MarkerOptions().position(position).icon(getClusterIcon(i)).title(JSON.toJSONString(knight))));
        }
    }
}
