/*
 * Plain mutable fields; RealtimeConnection connects to internalHost, and uses https when secure is
 * set.
 */
package com.telteria.client.core;

/**
 * Where a repo lives: its public host and namespace, and the server host it is connected to.
 */
public class RepoInfo {
    public String host;
    public String namespace;
    public boolean secure;
    public String internalHost;
}
