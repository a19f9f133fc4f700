package com.telteria.client.realtime;

import java.util.Map;

/**
 * Connector forwards these only while the listener is set and the connection is
 * REALTIME_CONNECTED, except onDisconnect, which needs REALTIME_DISCONNECTED.
 */
public interface RealtimeListener {
    /**
     * This method is called when the connection becomes ready.
     */
    public void onReady(long timestampMillis);

    /**
     * This method is called whenever a regular (non-data) message is received.
     *
     * @param message The message sent from the server
     */
    public void onMessage(String message);

    /**
     * This method is called whenever a data message is received.
     *
     * @param message The message sent from the server
     */
    public void onDataMessage(Map<String, Object> message);

    /**
     * This method is called whenever the RealtimeConnection closes
     */
    public void onDisconnect();
}
