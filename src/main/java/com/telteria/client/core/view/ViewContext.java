/*
 * Mutable holder for one location's registrations and its last cached node; cache stays null until
 * something assigns it.
 */
package com.telteria.client.core.view;

import com.telteria.client.core.EventRegistration;
import com.telteria.client.snapshot.Index;
import com.telteria.client.snapshot.IndexedNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The registrations at one location and the last value heard for it.
 */
public class ViewContext {
    public final List<EventRegistration> registrations = new ArrayList<>();
    public IndexedNode cache;

    public Index getIndex() {
        // Always key order, whatever registrations are held.
        return Index.KEY_INDEX;
    }
}
