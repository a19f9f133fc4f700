/*
 * Registers a write that the server carries out when this client's connection drops.
 */
package com.telteria.client;

import com.telteria.client.core.Path;
import com.telteria.client.core.Repo;

/**
 * Writes that the server makes when this client's connection goes.
 */
public class OnDisconnect {
    private final Repo repo;
    private final Path path;

    OnDisconnect(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /**
     * The repo keeps this path and sends it again after every reconnect.
     */
    public void removeValue() {
        repo.onDisconnectRemove(path);
    }
}
