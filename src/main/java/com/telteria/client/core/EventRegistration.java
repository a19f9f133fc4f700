/*
 * One listener as the repo sees it. For each change, raise asks respondsTo, builds an event with
 * createEvent and posts that event's fire; fireCancelEvent delivers an error.
 */
package com.telteria.client.core;

import com.telteria.client.Query;
import com.telteria.client.SyncError;
import com.telteria.client.core.view.ChildChange;
import com.telteria.client.core.view.DataEvent;
import com.telteria.client.core.view.EventType;

/**
 * One listener attached at a location.
 */
public interface EventRegistration {
    boolean respondsTo(EventType eventType);

    DataEvent createEvent(ChildChange change, Query query);

    void fireEvent(DataEvent dataEvent);

    void fireCancelEvent(SyncError error);
}
