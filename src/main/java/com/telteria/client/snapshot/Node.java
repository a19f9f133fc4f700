/*
 * Immutable wrapper around one value. equals and hashCode follow Objects.equals and
 * Objects.hashCode, so two nodes over equal maps, or both over null, are equal.
 */
package com.telteria.client.snapshot;

import java.util.Objects;

/**
 * Holds one plain value: a Map, List, String, number, Boolean or null.
 */
public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Node && Objects.equals(((Node) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
