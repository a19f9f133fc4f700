package com.telteria.client.core;

import com.telteria.client.RunLoop;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one Repo per context and URL, so repeated requests share the same instance.
 */
public class RepoManager {
    private static final RepoManager instance = new RepoManager();
    Map repos = new HashMap();

    public static Repo getRepo(RepoContext repoContext, RepoInfo repoInfo) {
        return instance.createRepoInstance(repoContext, repoInfo);
    }

    public static void interrupt(RepoContext repoContext) {
        instance.scheduleInterrupt(repoContext);
    }

    private Repo createRepoInstance(RepoContext repoContext, RepoInfo repoInfo) {
        Repo repo;
        // prepare runs on every call, even when an existing repo is returned.
        repoContext.prepare();
        String str = repoInfo.host;
        str = "https://" + str + "/" + repoInfo.namespace;
        // Creation and lookup happen under one lock, so concurrent callers get the same Repo.
        synchronized (repos) {
            if (repos.containsKey(repoContext)) {
                Map map = (Map) repos.get(repoContext);
                if (map.containsKey(str)) {
                    repo = (Repo) map.get(str);
                } else {
                    repo = new Repo(repoInfo, repoContext);
                    map.put(str, repo);
                }
            } else {
                Map hashMap = new HashMap();
                repos.put(repoContext, hashMap);
                Repo repo2 = new Repo(repoInfo, repoContext);
                hashMap.put(str, repo2);
                repo = repo2;
            }
        }
        return repo;
    }

    public static void resume(RepoContext repoContext) {
        instance.scheduleResume(repoContext);
    }

    /**
     * Interrupt and resume run on the context's run loop and are skipped when there is none.
     */
    private void scheduleInterrupt(RepoContext repoContext) {
        RunLoop runLoop = repoContext.getRunLoop();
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
