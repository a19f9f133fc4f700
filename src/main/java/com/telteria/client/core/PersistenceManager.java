/*
 * Storage hook for pending user writes, keyed by write id, and for server values per path. Repo
 * saves each write before sending it and removes it by the same id once the server acknowledges
 * it. serverCache can supply a value to a new view before the server answers.
 */
package com.telteria.client.core;

import com.telteria.client.core.view.CacheState;
import com.telteria.client.core.view.ViewContext;
import com.telteria.client.snapshot.Node;

import java.util.List;

/**
 * Keeps the user's pending writes and the server's values across runs.
 */
public interface PersistenceManager {
    void saveUserOverwrite(Path path, Node newData, long writeId);

    void saveUserMerge(Path path, CompoundWrite children, long writeId);

    void removeUserWrite(long writeId);

    List getUserWrites();

    void updateServerCache(Path path, Node newData, ViewContext context);

    void updateServerCache(Path path, CompoundWrite changedChildren);

    void setServerCacheComplete(Path path, ViewContext context);

    CacheState serverCache(Path path, ViewContext context);
}
