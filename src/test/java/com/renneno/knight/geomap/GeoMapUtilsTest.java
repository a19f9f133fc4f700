/*
 * Checks both forms of GeoMapUtils.sortByDistance against one centre at 30.0,120.0: one takes a
 * list of KnightsInfo, the other a map of GeoLocation keyed by id. The three points are inserted
 * in an order that differs from their order by distance. "near" is about 96 m east, "middle" about
 * 1.1 km south and "far" about 5.6 km north.
 */
package com.renneno.knight.geomap;

import static org.junit.Assert.assertEquals;

import com.renneno.knight.entity.KnightsInfo;
import com.telteria.wildgeo.GeoLocation;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoMapUtilsTest {

    @Test
    public void knightsAreSortedNearestFirst() {
        ArrayList<KnightsInfo> knights = new ArrayList<>(Arrays.asList(
                knight("far", 30.05, 120.0), knight("near", 30.0, 120.001), knight("middle", 29.99, 120.0)));

        // The list form returns a new list; the last assertion shows the argument keeps its built
        // order, with "far" still first.
        List<KnightsInfo> sorted = GeoMapUtils.sortByDistance(knights, 30.0, 120.0);

        assertEquals("near", sorted.get(0).getId());
        assertEquals("middle", sorted.get(1).getId());
        assertEquals("far", sorted.get(2).getId());
        assertEquals("the given list keeps its order", "far", knights.get(0).getId());
    }

    @Test
    public void geoQueryKeysRunNearestFirst() {
        Map<String, GeoLocation> locations = new HashMap<>();
        locations.put("far", new GeoLocation(30.05, 120.0));
        locations.put("near", new GeoLocation(30.0, 120.001));
        locations.put("middle", new GeoLocation(29.99, 120.0));

        // Keys are read back in iteration order, so the returned map must keep the sorted order,
        // which a HashMap input does not have; the values must stay equal to the inputs.
        Map<String, GeoLocation> sorted = GeoMapUtils.sortByDistance(locations, 30.0, 120.0);

        assertEquals(Arrays.asList("near", "middle", "far"), new ArrayList<>(sorted.keySet()));
        assertEquals(locations.get("far"), sorted.get("far"));
    }

    /**
     * Coordinates are stored as strings, as the KnightsInfo setters take them, so the sort works
     * from that string form.
     */
    private static KnightsInfo knight(String id, double lat, double lng) {
        KnightsInfo knight = new KnightsInfo();
        knight.setId(id);
        knight.setLatitude(String.valueOf(lat));
        knight.setLongitude(String.valueOf(lng));
        return knight;
    }
}
