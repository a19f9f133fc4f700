/*
 * Supplies the key RequestParams reads once, when built, to file its owner's calls.
 */
package net.http.task;

/**
 * An owner of HTTP tasks: each request is filed under its owner's key, so that the owner can
 * cancel them all when it goes away.
 */
public interface HttpTaskKeyProvider {
    String getHttpTaskKey();
}
