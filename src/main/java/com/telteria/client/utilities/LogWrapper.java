/*
 * Tags each message with its component name and a millisecond timestamp before handing it to the
 * shared Logger.
 */
package com.telteria.client.utilities;

import com.telteria.client.Logger;

/**
 * Writes one component's log lines to the context's logger.
 */
public class LogWrapper {
    private final Logger logger;
    private final String component;

    public LogWrapper(Logger logger, String component) {
        this.logger = logger;
        this.component = component;
    }

    public boolean isLoggable() {
        // True only when the level is exactly DEBUG, so callers can skip building debug text at
        // any other level.
        return logger.getLogLevel() == Logger.Level.DEBUG;
    }

    public void debug(String message) {
        logger.onLogMessage(Logger.Level.DEBUG, component, message, System.currentTimeMillis());
    }

    public void info(String message) {
        logger.onLogMessage(Logger.Level.INFO, component, message, System.currentTimeMillis());
    }
}
