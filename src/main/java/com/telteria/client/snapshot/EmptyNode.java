/*
 * A single shared node whose value is null, so it equals any new Node(null).
 */
package com.telteria.client.snapshot;

/**
 * The node of a location that holds nothing.
 */
public class EmptyNode extends Node {
    private static final EmptyNode EMPTY = new EmptyNode();

    private EmptyNode() {
        super(null);
    }

    public static EmptyNode empty() {
        return EMPTY;
    }
}
