/*
 * Writes locations as child values under one reference and builds GeoQuery objects over that same
 * reference.
 */
package com.telteria.wildgeo;

import com.telteria.client.SyncReference;

import java.util.Arrays;
import java.util.Collections;

/**
 * Keeps keyed locations under one node, each as {"l": [latitude, longitude]}.
 */
public class WildGeo {
    private final SyncReference reference;

    public WildGeo(SyncReference reference) {
        this.reference = reference;
    }

    public void setLocation(String key, GeoLocation location) {
        // Replaces the whole child value, so any other fields stored under the key are
        // overwritten.
        reference.child(key).setValue(Collections.singletonMap("l", Arrays.asList(location.latitude, location.longitude)));
    }

    /**
     * radius is in kilometres.
     */
    public GeoQuery queryAtLocation(GeoLocation center, double radius) {
        // Each call makes a new, unattached query, which reads nothing until a listener is added.
        return new GeoQuery(reference, center, radius);
    }
}
