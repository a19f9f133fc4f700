package com.renneno.knight.geomap;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.renneno.knight.entity.KnightsInfo;

import java.util.List;

/**
 * Puts one marker per knight on the map, with the icon a subclass draws for it; each marker's
 * title holds the knight as JSON, for a marker click to read back.
 */
public abstract class ClusterRenderer {
    private final AMap map;
    protected List<KnightsInfo> items;

    public ClusterRenderer(AMap map, List<KnightsInfo> items) {
        this.map = map;
        this.items = items;
    }

    protected abstract BitmapDescriptor getClusterIcon(int num);

    public void addToMap() {
        for (int i = 0; i < items.size(); i++) {
            KnightsInfo knight = items.get(i);
            LatLng position = new LatLng(Double.parseDouble(knight.getLatitude()), Double.parseDouble(knight.getLongitude()));
            map.addMarker(new MarkerOptions().position(position).icon(getClusterIcon(i)).title(JSON.toJSONString(knight)));
        }
    }
}
