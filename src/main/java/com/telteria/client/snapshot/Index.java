/*
 * Compares child keys as plain strings.
 */
package com.telteria.client.snapshot;

import java.util.Comparator;

/**
 * Orders the children of a node by key.
 */
public class Index implements Comparator<ChildKey> {
    public static final Index KEY_INDEX = new Index();

    @Override
    public int compare(ChildKey a, ChildKey b) {
        // Uses String.compareTo, so "10" sorts before "9", and upper case before lower case.
        return a.asString().compareTo(b.asString());
    }
}
