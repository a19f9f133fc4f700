/*
 * Ties a repo to a path and turns listener add and remove calls into registrations that the repo
 * applies on its run loop. Every call wraps the listener in a new registration object. Removal
 * therefore finds the earlier registration by equals, not by identity.
 */
package com.telteria.client;

import com.telteria.client.core.ChildEventRegistration;
import com.telteria.client.core.Path;
import com.telteria.client.core.Repo;
import com.telteria.client.core.ValueEventRegistration;

/**
 * A location in the database that listeners can be attached to.
 */
public class Query {
    protected final Repo repo;
    protected final Path path;

    Query(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public Repo getRepo() {
        return repo;
    }

    public Path getPath() {
        return path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addEventRegistration(path, new ValueEventRegistration(listener));
        // Returning the same listener lets the caller keep it for a later removeEventListener.
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addEventRegistration(path, new ChildEventRegistration(listener));
        return listener;
    }

    /**
     * The listener hears the current value once and is then removed.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        addValueEventListener(new ValueEventListener() {
            private boolean fired;

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The removal is only posted to the run loop, so a second value event that is
                // already queued can still arrive; this flag lets only the first one through.
                if (!fired) {
                    fired = true;
                    removeEventListener(this);
                    listener.onDataChange(snapshot);
                }
            }

            @Override
            public void onCancelled(SyncError error) {
                removeEventListener(this);
                listener.onCancelled(error);
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        // This works only if the new registration equals the one added, because the repo removes
        // it from a list using equals.
        repo.removeEventRegistration(path, new ValueEventRegistration(listener));
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeEventRegistration(path, new ChildEventRegistration(listener));
    }
}
