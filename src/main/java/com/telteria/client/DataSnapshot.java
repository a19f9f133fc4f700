/*
 * Pairs a reference with the node read at its location: the key is the reference path's last
 * segment, and the value comes from the node.
 */
package com.telteria.client;

import com.telteria.client.snapshot.IndexedNode;

/**
 * The value at one location: a Map, List, String, Long, Double, Boolean or null.
 */
public class DataSnapshot {
    private final SyncReference reference;
    private final IndexedNode node;

    public DataSnapshot(SyncReference reference, IndexedNode node) {
        this.reference = reference;
        this.node = node;
    }

    public String getKey() {
        return reference.getPath().getBack().asString();
    }

    public Object getValue() {
        return node.getNode().getValue();
    }

    public <T> T getValue(Class<T> valueType) {
        Object value = getValue();
        // Asking for String turns any non-null value into text, so a Long 5 comes back as "5".
        // Other types are cast unchanged, and a mismatch throws ClassCastException.
        if (value != null && valueType == String.class) {
            value = String.valueOf(value);
        }
        return valueType.cast(value);
    }
}
