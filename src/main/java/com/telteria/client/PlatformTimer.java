/*
 * Hook that runs a task after a delay given in milliseconds.
 */
package com.telteria.client;

/**
 * Runs a task on the run loop after a delay.
 */
public interface PlatformTimer {
    void schedule(Runnable runnable, long delayMillis);
}
