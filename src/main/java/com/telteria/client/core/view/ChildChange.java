/*
 * Immutable record of one change, which ValueEventRegistration.createEvent reads to build an
 * event.
 */
package com.telteria.client.core.view;

import com.telteria.client.snapshot.ChildKey;
import com.telteria.client.snapshot.IndexedNode;

/**
 * One change seen at a location: its whole value, or one child with the key before it.
 */
public class ChildChange {
    private final EventType eventType;
    private final ChildKey childKey;
    private final IndexedNode indexedNode;
    private final ChildKey prevName;

    public ChildChange(EventType eventType, ChildKey childKey, IndexedNode indexedNode, ChildKey prevName) {
        this.eventType = eventType;
        this.childKey = childKey;
        this.indexedNode = indexedNode;
        this.prevName = prevName;
    }

    public EventType getEventType() {
        return eventType;
    }

    public ChildKey getChildKey() {
        return childKey;
    }

    /**
     * For a value change this is the whole node at the location, and ValueEventRegistration wraps
     * it into its snapshot.
     */
    public IndexedNode getIndexedNode() {
        return indexedNode;
    }

    public ChildKey getPrevName() {
        return prevName;
    }
}
