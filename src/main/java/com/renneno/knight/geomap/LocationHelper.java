/*
 * A single process-wide helper: getInstance creates it once, setAdapter chooses where place
 * searches report, and each search or reverse lookup runs on one background thread before its
 * results are posted to the main looper. Because the worker has one thread, requests finish in the
 * order they were made. Geocoder failures and empty answers both become empty results.
 */
package com.renneno.knight.geomap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds places with Android's Geocoder on a worker thread and hands them back on the main thread.
 */
final class LocationHelper {
    private static LocationHelper instance;

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs the Geocoder calls, which can block on the network, one at a time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private PoiAdapter adapter;

    private LocationHelper(Context context) {
        geocoder = new Geocoder(context);
    }

    static LocationHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the long-lived instance does not hold on to the
            // caller's activity.
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns this so that getInstance, setAdapter and a search can be chained.
     */
    LocationHelper setAdapter(PoiAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * The places around the point, or those that the city and keyword name when a keyword is
     * given, go to the adapter.
     */
    void searchNearby(String keyword, String city, double lat, double lng) {
        // The adapter is captured now, so a setAdapter call made before the result arrives does
        // not redirect it; an adapter must be set before searching.
        PoiAdapter target = adapter;
        worker.execute(() -> {
            List<PoiItem> items = new ArrayList<>();
            // keyword must not be null. An empty keyword means a lookup around lat and lng.
            // Otherwise city and keyword are joined without a space, so "Paris" and "cafe" give
            // "Pariscafe", and that name is searched while lat and lng are ignored.
            for (Address place : find(keyword.isEmpty() ? null : city + keyword, lat, lng)) {
                // PoiItem's constructor takes longitude before latitude, matching the order here.
                items.add(new PoiItem(place.getLongitude(), place.getLatitude(), place.getFeatureName(), place.getAddressLine(0)));
            }
            // Adapter updates must run on the main thread, hence the post.
            handler.post(() -> {
                target.setItems(items);
                target.notifyDataSetChanged();
            });
        });
    }

    /**
     * The listener hears the first address at the point, or "" when there is none.
     */
    void findAddress(double lat, double lng, SearchTextListener listener) {
        worker.execute(() -> {
            List<Address> found = find(null, lat, lng);
            // Checks both an empty list and a null first line, so the listener always receives a
            // non-null string.
            String text = found.isEmpty() || found.get(0).getAddressLine(0) == null ? "" : found.get(0).getAddressLine(0);
            handler.post(() -> listener.onSearchRequested(text));
        });
    }

    private List<Address> find(String name, double lat, double lng) {
        try {
            // Both calls ask for at most 10 results; when a name is given, the coordinates are not
            // used.
            List<Address> found = name == null ? geocoder.getFromLocation(lat, lng, 10) : geocoder.getFromLocationName(name, 10);
            // A null answer and an IOException, such as no network, both become an empty list, so
            // callers need no null check.
            return found == null ? Collections.emptyList() : found;
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }
}
