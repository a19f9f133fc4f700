/*
 * Adapts a ChildEventListener to the event pipeline. The registration accepts every event type
 * except VALUE and turns each ChildChange into a DataEvent that carries a snapshot of the changed
 * child and the name of the previous sibling. fireEvent later sends that event to the matching
 * listener callback. Two registrations are equal when they wrap equal listeners, so registering
 * the same listener twice gives registrations that compare as one.
 */
package com.telteria.client.core;

import com.telteria.client.ChildEventListener;
import com.telteria.client.DataSnapshot;
import com.telteria.client.Query;
import com.telteria.client.SyncError;
import com.telteria.client.SyncReference;
import com.telteria.client.core.view.ChildChange;
import com.telteria.client.core.view.DataEvent;
import com.telteria.client.core.view.EventType;

public class ChildEventRegistration implements EventRegistration {

    private final ChildEventListener listener;

    public ChildEventRegistration(ChildEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean respondsTo(EventType eventType) {
        // VALUE is the only type rejected.
        return eventType != EventType.VALUE;
    }

    @Override
    public DataEvent createEvent(ChildChange change, Query query) {
        // The snapshot's reference points at the child's own path: a query at /items with child
        // key "a" gives /items/a.
        SyncReference childRef = new SyncReference(query.getRepo(),
                query.getPath().child(change.getChildKey()));
        DataSnapshot snapshot = new DataSnapshot(childRef, change.getIndexedNode());
        // prevName stays null when the change has no previous sibling key.
        String prevName = change.getPrevName() != null ? change.getPrevName().asString() : null;
        return new DataEvent(change.getEventType(), this, snapshot, prevName);
    }

    @Override
    public void fireEvent(DataEvent dataEvent) {
        switch (dataEvent.getEventType()) {
            case CHILD_MOVED:
                listener.onChildMoved(dataEvent.getSnapshot(), dataEvent.getPrevName());
                break;
            case CHILD_CHANGED:
                listener.onChildChanged(dataEvent.getSnapshot(), dataEvent.getPrevName());
                break;
            case CHILD_ADDED:
                listener.onChildAdded(dataEvent.getSnapshot(), dataEvent.getPrevName());
                break;
            case CHILD_REMOVED:
                // The removal callback gets no previous name.
                listener.onChildRemoved(dataEvent.getSnapshot());
                break;
            // VALUE events land here and are ignored, though respondsTo already keeps them out.
            default:
                break;
        }
    }

    @Override
    public void fireCancelEvent(SyncError error) {
        listener.onCancelled(error);
    }

    @Override
    public int hashCode() {
        // The hash follows the listener, which keeps it consistent with equals.
        return listener.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof ChildEventRegistration) && ((ChildEventRegistration) o).listener.equals(listener);
    }

    @Override
    public String toString() {
        return "ChildEventRegistration";
    }
}
