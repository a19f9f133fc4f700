/*
 * Holds one context's platform services, built once by prepare() from an AndroidPlatform and then
 * handed out through getters. getDefault() lazily makes a single shared instance under the class
 * lock. prepare() is synchronized and runs its body only while platform is null, so repeated calls
 * keep the first set of services. Every getter returns null, and getSessionId throws a
 * NullPointerException, until prepare() has run.
 */
package com.telteria.client.core;

import com.telteria.client.EventTarget;
import com.telteria.client.Logger;
import com.telteria.client.PlatformTimer;
import com.telteria.client.RunLoop;
import com.telteria.client.utilities.LogWrapper;

/**
 * The platform pieces that the repos of one context share, taken from the PlatformServices in
 * prepare.
 */
public class RepoContext {
    private static RepoContext defaultContext;
    private PlatformServices platform;
    private Logger logger;
    private RunLoop runLoop;
    private EventTarget eventTarget;
    private PlatformTimer platformTimer;
    private PersistenceManager persistenceManager;

    public static synchronized RepoContext getDefault() {
        if (defaultContext == null) {
            defaultContext = new RepoContext();
        }
        return defaultContext;
    }

    public synchronized void prepare() {
        if (platform == null) {
            platform = new AndroidPlatform();
            logger = platform.getLogger(this, Logger.Level.INFO, null);
            // Work posted to the run loop goes through the platform, with this context passed as
            // the owner.
            runLoop = runnable -> platform.postRunnable(this, runnable);
            eventTarget = platform.getEventTarget(this);
            platformTimer = platform.getPlatformTimer(this);
            persistenceManager = platform.getPersistenceManager(this, "default");
        }
    }

    /**
     * Makes a new wrapper on each call; all wrappers share the one context logger, which is null
     * before prepare().
     */
    public LogWrapper getLogger(String component) {
        return new LogWrapper(logger, component);
    }

    public RunLoop getRunLoop() {
        return runLoop;
    }

    public EventTarget getEventTarget() {
        return eventTarget;
    }

    public PlatformTimer getPlatformTimer() {
        return platformTimer;
    }

    public PersistenceManager getPersistenceManager() {
        return persistenceManager;
    }

    public String getSessionId() {
        return platform.getSessionId(this);
    }
}
