/*
 * Watches every child under one reference and keeps the set of keys whose {"l": [lat, lng]} value
 * lies within radius km of center. Child added, changed and removed events all go through update,
 * which compares old membership with new and tells each listener entered, moved or exited. The
 * first listener attaches a child listener and a one-shot value listener; the value listener sets
 * ready once and detaches itself. Removing the last listener detaches both and clears the state,
 * so adding a listener again starts over.
 */
package com.telteria.wildgeo;

import com.telteria.client.ChildEventListener;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keys of one WildGeo node that lie within a radius (km) of a centre. It follows the node's
 * children while it has listeners; ready comes once the first value has been read.
 */
public class GeoQuery {
    private static final double EARTH_RADIUS_KM = 6371.0;
    private final SyncReference reference;
    private final GeoLocation center;
    private final double radius;
    private final List<GeoQueryEventListener> listeners = new ArrayList<>();
    /**
     * Keys now inside the circle, each with the location it was last seen at; update reads this
     * for the old state.
     */
    private final Map<String, GeoLocation> inside = new HashMap<>();
    /**
     * Set by the first value event and reset when the last listener leaves.
     */
    private boolean ready;

    private final ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            update(snapshot.getKey(), location(snapshot.getValue()));
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            update(snapshot.getKey(), location(snapshot.getValue()));
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            // A removed child counts as having no location, so a key that was inside exits.
            update(snapshot.getKey(), null);
        }

        // Order among children does not affect the circle, so moves are ignored.
        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(SyncError error) {
            // Loops over a copy so that a listener may remove itself while being told.
            for (GeoQueryEventListener listener : new ArrayList<>(listeners)) {
                listener.onGeoQueryError(error);
            }
        }
    };

    private final ValueEventListener readyListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // Detached on the first value, so later values cannot fire ready again.
            reference.removeEventListener(this);
            if (!ready) {
                ready = true;
                for (GeoQueryEventListener listener : new ArrayList<>(listeners)) {
                    listener.onGeoQueryReady();
                }
            }
        }

        @Override
        public void onCancelled(SyncError error) {
            childListener.onCancelled(error);
        }
    };

    GeoQuery(SyncReference reference, GeoLocation center, double radius) {
        this.reference = reference;
        this.center = center;
        this.radius = radius;
    }

    /**
     * A listener added after ready hears the keys inside at once, then ready.
     */
    public void addGeoQueryEventListener(GeoQueryEventListener listener) {
        listeners.add(listener);
        // Only the first listener attaches the reference listeners; later ones share them.
        if (listeners.size() == 1) {
            reference.addChildEventListener(childListener);
            reference.addValueEventListener(readyListener);
        } else if (ready) {
            for (Map.Entry<String, GeoLocation> entry : inside.entrySet()) {
                listener.onKeyEntered(entry.getKey(), entry.getValue());
            }
            listener.onGeoQueryReady();
        }
    }

    public void removeGeoQueryEventListener(GeoQueryEventListener listener) {
        // remove returns false for an unknown listener, and then nothing is detached.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            reference.removeEventListener(childListener);
            reference.removeEventListener(readyListener);
            inside.clear();
            ready = false;
        }
    }

    private void update(String key, GeoLocation location) {
        GeoLocation old = inside.get(key);
        // A missing location counts as outside. With center (0, 0) and radius 100, (0, 0.5) is
        // about 55.6 km away and inside, while (0, 1) is about 111.2 km away and outside.
        boolean now = location != null && distance(center, location) <= radius;
        if (now) {
            inside.put(key, location);
        } else {
            inside.remove(key);
        }
        for (GeoQueryEventListener listener : new ArrayList<>(listeners)) {
            // Old null and now inside means entered; inside at a new location means moved; inside
            // at the same location again tells nobody.
            if (now && old == null) {
                listener.onKeyEntered(key, location);
            } else if (now && !location.equals(old)) {
                listener.onKeyMoved(key, location);
            } else if (!now && old != null) {
                listener.onKeyExited(key);
            }
        }
    }

    /**
     * Reads {"l": [latitude, longitude]}; anything else has no location.
     */
    private static GeoLocation location(Object value) {
        // Numbers may be Long or Double, so any Number is taken; a list of the wrong size or with
        // non-numeric items gives null.
        if (value instanceof Map && ((Map) value).get("l") instanceof List) {
            List latLng = (List) ((Map) value).get("l");
            if (latLng.size() == 2 && latLng.get(0) instanceof Number && latLng.get(1) instanceof Number) {
                return new GeoLocation(((Number) latLng.get(0)).doubleValue(), ((Number) latLng.get(1)).doubleValue());
            }
        }
        return null;
    }

    /**
     * Great-circle distance in km (haversine).
     */
    static double distance(GeoLocation a, GeoLocation b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        // For example, (0, 0) to (0, 1) gives h of about 7.6e-5 and a distance of about 111.19 km.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }
}
