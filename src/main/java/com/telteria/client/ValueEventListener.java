/*
 * Callbacks for a location's whole value and for a failed listen.
 */
package com.telteria.client;

/**
 * Receives the value at a location each time it changes.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(SyncError error);
}
