/*
 * Sink for log lines carrying a level, tag and timestamp; it also reports its own level threshold.
 */
package com.telteria.client;

/**
 * Takes the client's log lines.
 */
public interface Logger {
    enum Level {
        DEBUG, INFO, WARN, ERROR, NONE
    }

    void onLogMessage(Level level, String tag, String message, long msTimestamp);

    Level getLogLevel();
}
