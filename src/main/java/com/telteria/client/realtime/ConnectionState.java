/*
 * Lifecycle states Connector reads to route disconnects and gate message delivery.
 */
package com.telteria.client.realtime;

public enum ConnectionState {
    REALTIME_CONNECTING,
    REALTIME_CONNECTED,
    REALTIME_DISCONNECTED
}
