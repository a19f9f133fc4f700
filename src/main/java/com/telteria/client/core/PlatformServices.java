/*
 * Platform hooks a repo context draws on: persistence, a session id, timers, logging, event
 * delivery, running runnables and a user agent string. Every method except getUserAgent receives
 * the RepoContext making the request.
 */
package com.telteria.client.core;

import com.telteria.client.EventTarget;
import com.telteria.client.Logger;
import com.telteria.client.PlatformTimer;

import java.util.List;

public interface PlatformServices {
    PersistenceManager getPersistenceManager(RepoContext repoContext, String persistenceKey);

    String getSessionId(RepoContext repoContext);

    PlatformTimer getPlatformTimer(RepoContext repoContext);

    Logger getLogger(RepoContext repoContext, Logger.Level level, List enabledComponents);

    void postRunnable(RepoContext repoContext, Runnable runnable);

    EventTarget getEventTarget(RepoContext repoContext);

    String getUserAgent();
}
