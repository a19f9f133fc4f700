/*
 * Callbacks for additions, changes, removals and moves among a location's children, plus
 * onCancelled, which receives a SyncError.
 */
package com.telteria.client;

/**
 * Receives the changes of the children at a location, in key order.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(SyncError error);
}
