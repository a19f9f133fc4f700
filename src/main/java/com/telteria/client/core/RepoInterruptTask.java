/*
 * Looks up the repos map that manager.repos keeps for this context and calls apply on each repo in
 * it. apply interrupts here and is overridden to resume.
 */
package com.telteria.client.core;

import java.util.Map;

/**
 * Interrupts each repo of one context.
 */
class RepoInterruptTask implements Runnable {
    private final RepoManager manager;
    private final RepoContext context;

    RepoInterruptTask(RepoManager manager, RepoContext context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        Map repos;
        // The lock is held only for the lookup; the loop over the repos runs outside it.
        synchronized (manager.repos) {
            repos = (Map) manager.repos.get(context);
        }
        // A context with no repos is skipped.
        if (repos != null) {
            for (Object repo : repos.values()) {
                apply((Repo) repo);
            }
        }
    }

    void apply(Repo repo) {
        repo.interrupt();
    }
}
