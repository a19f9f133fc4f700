package com.telteria.client.core;

import com.telteria.client.RunLoop;

import java.util.HashMap;
import java.util.Map;

public class RepoManager {
    private static final RepoManager instance = new RepoManager();
    /**
     * Outer keys are RepoContext objects, and each inner map goes from a URL string to its Repo.
     */
    Map repos = new HashMap();

    public static Repo getRepo(RepoContext repoContext, RepoInfo repoInfo) {
        return instance.createRepoInstance(repoContext, repoInfo);
    }

    public static void interrupt(RepoContext repoContext) {
        instance.scheduleInterrupt(repoContext);
    }

    private Repo createRepoInstance(RepoContext repoContext, RepoInfo repoInfo) {
        Repo repo;
        // The context is prepared before any repo is looked up or created.
        repoContext.prepare();
        String url = "https://" + repoInfo.host + "/" + repoInfo.namespace;
        synchronized (repos) {
            if (repos.containsKey(repoContext)) {
                Map contextRepos = (Map) repos.get(repoContext);
                if (contextRepos.containsKey(url)) {
                    repo = (Repo) contextRepos.get(url);
                } else {
                    repo = new Repo(repoInfo, repoContext);
                    contextRepos.put(url, repo);
                }
            } else {
                Map contextRepos = new HashMap();
                repos.put(repoContext, contextRepos);
                repo = new Repo(repoInfo, repoContext);
                contextRepos.put(url, repo);
            }
        }
        return repo;
    }

    public static void resume(RepoContext repoContext) {
        instance.scheduleResume(repoContext);
    }

    private void scheduleInterrupt(RepoContext repoContext) {
        RunLoop runLoop = repoContext.getRunLoop();
        // Without a run loop nothing is posted, and the call has no effect.
        if (runLoop != null) {
            runLoop.post(new RepoInterruptTask(this, repoContext));
        }
    }

    private void scheduleResume(RepoContext repoContext) {
        RunLoop runLoop = repoContext.getRunLoop();
        if (runLoop != null) {
            runLoop.post(new RepoResumeTask(this, repoContext));
        }
    }
}
