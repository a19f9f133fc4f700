/*
 * Wraps AMap's straight-line distance and uses it to order knights, or keyed locations, by
 * nearness to a point; the sorting methods leave their inputs unchanged.
 */
package com.renneno.knight.geomap;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.renneno.knight.entity.KnightsInfo;
import com.telteria.wildgeo.GeoLocation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Distances in metres between points, and lists ordered by distance from a point.
 */
public final class GeoMapUtils {

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    /**
     * The same distance narrowed to float, which keeps only about seven significant digits.
     */
    public static float calcDistance(double lat1, double lng1, double lat2, double lng2) {
        return (float) getDistance(lat1, lng1, lat2, lng2);
    }

    /**
     * A new list, nearest first; each knight's latitude and longitude must parse as doubles.
     */
    public static List<KnightsInfo> sortByDistance(List<KnightsInfo> knights, double lat, double lng) {
        // Copies first so the caller's list keeps its order; the sort is stable, so knights at
        // equal distance keep their relative order.
        List<KnightsInfo> sorted = new ArrayList<>(knights);
        // The distance is recomputed on every comparison, so each knight's coordinates are parsed
        // many times during one sort.
        sorted.sort(Comparator.comparingDouble(knight -> getDistance(lat, lng,
                Double.parseDouble(knight.getLatitude()), Double.parseDouble(knight.getLongitude()))));
        return sorted;
    }

    /**
     * A new map whose keys run nearest first.
     */
    public static Map<String, GeoLocation> sortByDistance(Map<String, GeoLocation> locations, double lat, double lng) {
        // The entries are copied into a list because a map cannot be sorted in place.
        List<Map.Entry<String, GeoLocation>> entries = new ArrayList<>(locations.entrySet());
        entries.sort(Comparator.comparingDouble(entry -> getDistance(lat, lng,
                entry.getValue().latitude, entry.getValue().longitude)));
        // LinkedHashMap keeps insertion order, which is the sorted order here; a HashMap would
        // lose it.
        Map<String, GeoLocation> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, GeoLocation> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
