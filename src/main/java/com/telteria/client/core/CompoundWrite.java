/*
 * Holds the map of relative paths to values that one update write sets, kept as given.
 */
package com.telteria.client.core;

import java.util.Map;

/**
 * The children that one merge sets, by relative path.
 */
public class CompoundWrite {
    private final Map<String, Object> children;

    public CompoundWrite(Map<String, Object> children) {
        this.children = children;
    }
}
