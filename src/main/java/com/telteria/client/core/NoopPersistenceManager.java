/*
 * Persistence manager that keeps nothing: every write, removal and cache update is discarded.
 * Reads report no user writes and a server cache holding an empty node under the view's index,
 * with both flags false.
 */
package com.telteria.client.core;

import com.telteria.client.core.view.CacheState;
import com.telteria.client.core.view.ViewContext;
import com.telteria.client.snapshot.EmptyNode;
import com.telteria.client.snapshot.IndexedNode;
import com.telteria.client.snapshot.Node;

import java.util.Collections;
import java.util.List;

public enum NoopPersistenceManager implements PersistenceManager {
    /**
     * An enum with a single constant, so one shared instance serves every caller.
     */
    INSTANCE;

    @Override
    public void saveUserOverwrite(Path path, Node newData, long writeId) {
    }

    @Override
    public void saveUserMerge(Path path, CompoundWrite children, long writeId) {
    }

    @Override
    public void removeUserWrite(long writeId) {
    }

    @Override
    public List getUserWrites() {
        return Collections.emptyList();
    }

    @Override
    public void updateServerCache(Path path, Node newData, ViewContext context) {
    }

    @Override
    public void updateServerCache(Path path, CompoundWrite changedChildren) {
    }

    @Override
    public void setServerCacheComplete(Path path, ViewContext context) {

    }

    @Override
    public CacheState serverCache(Path path, ViewContext context) {
        // Each call builds a new empty CacheState using the index of the given view context.
        return new CacheState(IndexedNode.from(EmptyNode.empty(), context.getIndex()), false, false);
    }
}
