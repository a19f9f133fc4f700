/*
 * Receives connection lifecycle events and incoming messages, with text and binary messages
 * handled by separate overloads.
 */
package com.lansalix.socket.websocket;

public interface WebSocketListener {

    void onConnect();

    void onDisconnect(int code, String reason);

    void onError(Exception e);

    void onMessage(String message);

    void onMessage(byte[] message);
}
