/*
 * Holds the server URL, which stays public and can change after construction.
 */
package com.lansalix.config;

/**
 * Where the speech server is, for example ws://127.0.0.1:18082/asr.
 */
public class ConnectionConfig {

    public String url;

    public ConnectionConfig(String url) {
        this.url = url;
    }
}
