/*
 * Immutable event that binds a snapshot to the registration that will deliver it, so fire() needs
 * no arguments.
 */
package com.telteria.client.core.view;

import com.telteria.client.DataSnapshot;
import com.telteria.client.core.EventRegistration;

/**
 * An event ready to be fired at one registration.
 */
public class DataEvent {
    private final EventType eventType;
    private final EventRegistration registration;
    private final DataSnapshot snapshot;
    /**
     * The previous sibling key as a plain string; ValueEventRegistration always passes null here.
     */
    private final String prevName;

    public DataEvent(EventType eventType, EventRegistration registration, DataSnapshot snapshot, String prevName) {
        this.eventType = eventType;
        this.registration = registration;
        this.snapshot = snapshot;
        this.prevName = prevName;
    }

    public EventType getEventType() {
        return eventType;
    }

    public DataSnapshot getSnapshot() {
        return snapshot;
    }

    public String getPrevName() {
        return prevName;
    }

    public void fire() {
        // Hands itself back to its registration, which picks the listener callback.
        registration.fireEvent(this);
    }
}
