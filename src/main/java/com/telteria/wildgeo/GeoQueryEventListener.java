/*
 * Callbacks for a GeoQuery: enter, move and exit follow one key's membership, ready comes once,
 * and error comes on cancel.
 */
package com.telteria.wildgeo;

import com.telteria.client.SyncError;

/**
 * Hears the keys that come into a query's circle, move in it and leave it.
 */
public interface GeoQueryEventListener {
    void onKeyEntered(String key, GeoLocation location);

    void onKeyExited(String key);

    void onKeyMoved(String key, GeoLocation location);

    void onGeoQueryReady();

    void onGeoQueryError(SyncError error);
}
