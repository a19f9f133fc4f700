/*
 * Adapts a ValueEventListener to the EventRegistration contract. It answers only VALUE events,
 * wraps the whole changed node into a snapshot, and forwards fired and cancelled events to the
 * listener. Equality follows the listener.
 */
package com.telteria.client.core;

import com.telteria.client.DataSnapshot;
import com.telteria.client.Query;
import com.telteria.client.SyncError;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.telteria.client.core.view.ChildChange;
import com.telteria.client.core.view.DataEvent;
import com.telteria.client.core.view.EventType;

/**
 * Delivers the whole value at a location to one ValueEventListener.
 */
public class ValueEventRegistration implements EventRegistration {

    private final ValueEventListener listener;

    public ValueEventRegistration(ValueEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean respondsTo(EventType eventType) {
        return eventType == EventType.VALUE;
    }

    @Override
    public DataEvent createEvent(ChildChange change, Query query) {
        // The snapshot points at the query's own path, whatever child the change names.
        SyncReference reference = new SyncReference(query.getRepo(), query.getPath());
        // Value events carry no previous sibling, so prevName is null.
        return new DataEvent(EventType.VALUE, this, new DataSnapshot(reference, change.getIndexedNode()), null);
    }

    @Override
    public void fireEvent(DataEvent dataEvent) {
        listener.onDataChange(dataEvent.getSnapshot());
    }

    @Override
    public void fireCancelEvent(SyncError error) {
        listener.onCancelled(error);
    }

    @Override
    public int hashCode() {
        // Two registrations around the same listener hash and compare equal, so one built later
        // can stand in for an earlier one.
        return listener.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof ValueEventRegistration) && ((ValueEventRegistration) o).listener.equals(listener);
    }
}
