/*
 * Hook that queues a task on the thread that holds repo state.
 */
package com.telteria.client;

/**
 * The thread that owns a repo's state.
 */
public interface RunLoop {
    void post(Runnable runnable);
}
