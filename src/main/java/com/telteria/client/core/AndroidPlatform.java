/*
 * Supplies the repo's Android hooks. Repo tasks and timer tasks both run on the socket library's
 * EventThread, while listener callbacks are posted to the main looper. The session id is created
 * once, stored in CommonCache and reused after that.
 */
package com.telteria.client.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telteria.client.EventTarget;
import com.telteria.client.Logger;
import com.telteria.client.PlatformTimer;

import io.socket.thread.EventThread;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Android's platform hooks: callbacks on the main thread, repo state on the socket's event thread,
 * logging to logcat, the session id kept in the CommonCache, and no persistence.
 */
class AndroidPlatform implements PlatformServices {

    @Override
    public PersistenceManager getPersistenceManager(RepoContext repoContext, String persistenceKey) {
        return NoopPersistenceManager.INSTANCE;
    }

    @Override
    public String getSessionId(RepoContext repoContext) {
        CommonCache cache = CommonCache.getInstance();
        String uuid = cache.getUuid();
        // Only the first call generates a random UUID and saves it; later calls return the stored
        // id.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            cache.saveUuid(uuid);
        }
        return uuid;
    }

    @Override
    public PlatformTimer getPlatformTimer(final RepoContext repoContext) {
        // Each call creates its own scheduler thread, and as a daemon thread it does not keep the
        // process alive.
        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "telteria-timer");
            thread.setDaemon(true);
            return thread;
        });
        // The timer thread only waits out the delay; the task itself goes through postRunnable, so
        // it runs on the EventThread alongside the rest of repo state.
        return (runnable, delayMillis) -> scheduler.schedule(() -> postRunnable(repoContext, runnable),
                delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Logger getLogger(RepoContext repoContext, final Logger.Level level, final List enabledComponents) {
        return new Logger() {
            @Override
            public void onLogMessage(Level messageLevel, String tag, String message, long msTimestamp) {
                // Levels are compared by enum order, DEBUG < INFO < WARN < ERROR < NONE, so a WARN
                // threshold passes only WARN and ERROR. A null component list lets every tag
                // through.
                if (messageLevel.compareTo(level) >= 0 && (enabledComponents == null || enabledComponents.contains(tag))) {
                    // ERROR falls through to the last branch and is written at Log.WARN priority.
                    Log.println(messageLevel == Level.DEBUG ? Log.DEBUG : messageLevel == Level.INFO ? Log.INFO : Log.WARN,
                            "Telteria", tag + ": " + message);
                }
            }

            @Override
            public Level getLogLevel() {
                return level;
            }
        };
    }

    @Override
    public void postRunnable(RepoContext repoContext, Runnable runnable) {
        EventThread.exec(runnable);
    }

    @Override
    public EventTarget getEventTarget(RepoContext repoContext) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    @Override
    public String getUserAgent() {
        return "Telteria/Android " + Build.VERSION.RELEASE;
    }
}
