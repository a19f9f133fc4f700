/*
 * Lazily creates one shared instance bound to a single repo for the app's namespace, and hands out
 * references rooted in that repo.
 */
package com.telteria.client;

import com.telteria.client.core.Path;
import com.telteria.client.core.Repo;
import com.telteria.client.core.RepoContext;
import com.telteria.client.core.RepoInfo;
import com.telteria.client.core.RepoManager;

/**
 * The app's database. Its hosts come from the namespace lookup; with the setting knight.host
 * (or KNIGHT_HOST) the lookup and the connection go to that host without TLS.
 */
public class TelteriaSync {
    static final String APP_ID = "knight";
    private static TelteriaSync instance;
    private final Repo repo;

    private TelteriaSync(Repo repo) {
        this.repo = repo;
    }

    /**
     * Synchronized, so concurrent first calls build only one repo.
     */
    public static synchronized TelteriaSync getInstance() {
        if (instance == null) {
            RepoInfo info = new RepoInfo();
            info.host = "ns.sync-host.example";
            info.namespace = APP_ID;
            // The environment variable is the property's default, so secure is false when either
            // knight.host or KNIGHT_HOST is set, and true only when both are missing.
            info.secure = System.getProperty("knight.host", System.getenv("KNIGHT_HOST")) == null;
            instance = new TelteriaSync(RepoManager.getRepo(RepoContext.getDefault(), info));
        }
        return instance;
    }

    public SyncReference getReference() {
        return new SyncReference(repo, Path.ROOT);
    }

    public SyncReference getReference(String path) {
        // The path is split on "/", so "orders/1" becomes two levels under the root.
        return new SyncReference(repo, Path.ROOT.child(path));
    }
}
