/*
 * A list of child keys that serves as the repo's map key. Strings are split on "/" with empty
 * parts dropped, so "/a//b/" and "a/b" are equal and have the same hash. toString writes the path
 * back with leading slashes.
 */
package com.telteria.client.core;

import com.telteria.client.snapshot.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A location in the database, written "/a/b". Empty segments are dropped.
 */
public class Path {
    public static final Path ROOT = new Path(Collections.<ChildKey>emptyList());
    private final List<ChildKey> segments;

    private Path(List<ChildKey> segments) {
        this.segments = segments;
    }

    public Path(String pathString) {
        this(ROOT.child(pathString).segments);
    }

    public Path child(String pathString) {
        // Copying the list leaves this path unchanged, so ROOT and other shared paths can be
        // extended freely.
        List<ChildKey> list = new ArrayList<>(segments);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                list.add(ChildKey.fromString(segment));
            }
        }
        return new Path(list);
    }

    public Path child(ChildKey key) {
        return child(key.asString());
    }

    public ChildKey getFront() {
        // Returns null for the root, which has no segments; getBack does the same.
        return segments.isEmpty() ? null : segments.get(0);
    }

    public ChildKey getBack() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (ChildKey key : segments) {
            builder.append('/').append(key.asString());
        }
        // The root has no segments and prints as "/".
        return builder.length() == 0 ? "/" : builder.toString();
    }
}
