/*
 * Pairs a node with the index that orders its children; getChildren builds a fresh sorted view of
 * them on each call.
 */
package com.telteria.client.snapshot;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A node with the order of its children.
 */
public class IndexedNode {
    private final Node node;
    private final Index index;

    private IndexedNode(Node node, Index index) {
        this.node = node;
        this.index = index;
    }

    public static IndexedNode from(Node node, Index index) {
        return new IndexedNode(node, index);
    }

    public Node getNode() {
        return node;
    }

    /**
     * The children of an object value in index order; other values have none.
     */
    public SortedMap<ChildKey, Node> getChildren() {
        // A new map is built each time, so changes to it never reach the node.
        SortedMap<ChildKey, Node> children = new TreeMap<>(index);
        if (node.getValue() instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node.getValue()).entrySet()) {
                // Keys go through String.valueOf and values are wrapped in new Nodes. For example,
                // {"b": 1, "a": 2} yields a and then b under KEY_INDEX.
                children.put(ChildKey.fromString(String.valueOf(entry.getKey())), new Node(entry.getValue()));
            }
        }
        return children;
    }
}
