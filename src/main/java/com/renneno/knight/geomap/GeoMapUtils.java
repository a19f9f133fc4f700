package com.renneno.knight.geomap;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.renneno.knight.entity.KnightsInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Distances in metres between points, and lists ordered by distance from a point.
 */
public final class GeoMapUtils {

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    public static float calcDistance(double lat1, double lng1, double lat2, double lng2) {
        return (float) getDistance(lat1, lng1, lat2, lng2);
    }

    /**
     * A new list, nearest first; each knight's latitude and longitude must parse as doubles.
     */
    public static List<KnightsInfo> sortByDistance(List<KnightsInfo> knights, double lat, double lng) {
        List<KnightsInfo> sorted = new ArrayList<>(knights);
        sorted.sort(Comparator.comparingDouble(knight -> getDistance(lat, lng,
                Double.parseDouble(knight.getLatitude()), Double.parseDouble(knight.getLongitude()))));
        return sorted;
    }
}
