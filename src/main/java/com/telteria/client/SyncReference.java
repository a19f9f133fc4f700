/*
 * A Query that can also build child references and send writes. Every write goes to the repo's run
 * loop, where it waits in a queue until a connection is ready.
 */
package com.telteria.client;

import com.telteria.client.core.Path;
import com.telteria.client.core.Repo;

import java.util.Map;

/**
 * A location in the database that can also be written.
 */
public class SyncReference extends Query {

    public interface CompletionListener {
        void onComplete(SyncError error, SyncReference reference);
    }

    public SyncReference(Repo repo, Path path) {
        super(repo, path);
    }

    public SyncReference child(String pathString) {
        // Empty segments are dropped, so child("a//b/") reaches the same location as child("a/b").
        return new SyncReference(repo, path.child(pathString));
    }

    public void setValue(Object value) {
        // No completion listener is passed, so the caller is not told when the server applies the
        // write.
        repo.write("set", path, value, null, this);
    }

    /**
     * Sets each given child and leaves the others as they are.
     */
    public void updateChildren(Map<String, Object> children) {
        repo.write("update", path, children, null, this);
    }

    public void removeValue() {
        removeValue(null);
    }

    /**
     * The listener hears once the server has applied the removal.
     */
    public void removeValue(CompletionListener listener) {
        // Removal is a set with a null value, which the repo stores as an empty node.
        repo.write("set", path, null, listener, this);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(repo, path);
    }
}
