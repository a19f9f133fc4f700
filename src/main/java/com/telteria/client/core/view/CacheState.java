/*
 * Pairs a cached indexed node with flags that say whether it holds the complete data.
 */
package com.telteria.client.core.view;

import com.telteria.client.snapshot.IndexedNode;

/**
 * A cached node and whether it is complete.
 */
public class CacheState {
    private final IndexedNode indexedNode;
    private final boolean fullyInitialized;
    private final boolean filtered;

    public CacheState(IndexedNode indexedNode, boolean fullyInitialized, boolean filtered) {
        this.indexedNode = indexedNode;
        this.fullyInitialized = fullyInitialized;
        this.filtered = filtered;
    }

    public IndexedNode getIndexedNode() {
        return indexedNode;
    }

    public boolean isFullyInitialized() {
        // A filtered cache never counts as complete: with fullyInitialized true and filtered true,
        // this returns false.
        return fullyInitialized && !filtered;
    }
}
