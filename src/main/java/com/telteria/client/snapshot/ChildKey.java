/*
 * Wraps one path segment string; equality and hash follow that string, and fromString makes a new
 * instance on each call.
 */
package com.telteria.client.snapshot;

/**
 * One segment of a path.
 */
public class ChildKey {
    private final String key;

    private ChildKey(String key) {
        this.key = key;
    }

    public static ChildKey fromString(String key) {
        return new ChildKey(key);
    }

    public String asString() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && ((ChildKey) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
