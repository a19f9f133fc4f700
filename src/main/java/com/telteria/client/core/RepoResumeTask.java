/*
 * Reuses the interrupt task's lookup and loop, and swaps apply so that each repo of the context is
 * resumed.
 */
package com.telteria.client.core;

/**
 * Resumes each repo of one context.
 */
class RepoResumeTask extends RepoInterruptTask {

    RepoResumeTask(RepoManager manager, RepoContext context) {
        super(manager, context);
    }

    @Override
    void apply(Repo repo) {
        repo.resume();
    }
}
