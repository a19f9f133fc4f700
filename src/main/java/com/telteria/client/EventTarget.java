/*
 * Single hook that decides where listener callbacks are posted to run.
 */
package com.telteria.client;

/**
 * Where the listeners' callbacks run.
 */
public interface EventTarget {
    void postEvent(Runnable event);
}
