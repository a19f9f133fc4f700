package com.telteria.client.core;

import java.util.Map;

/**
 * Runs resume on each repo of one context.
 */
class RepoResumeTask implements Runnable {
    private final RepoManager manager;
    private final RepoContext context;

    RepoResumeTask(RepoManager manager, RepoContext context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        Map repos;
        synchronized (manager.repos) {
            repos = (Map) manager.repos.get(context);
        }
        if (repos != null) {
            for (Object repo : repos.values()) {
                ((Repo) repo).resume();
            }
        }
    }
}
