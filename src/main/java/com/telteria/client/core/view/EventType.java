/*
 * The kinds of event that a registration can respond to.
 */
package com.telteria.client.core.view;

public enum EventType {
    VALUE,
    CHILD_ADDED,
    CHILD_CHANGED,
    CHILD_MOVED,
    CHILD_REMOVED
}
