/*
 * Closes the RealtimeConnection whenever its socket event fires, with the same behaviour as
 * ConnectionHandler1, ignoring all event arguments.
 */
package com.telteria.client.realtime;

import io.socket.emitter.Emitter;

class ConnectionHandler2 implements Emitter.Listener {
    final RealtimeConnection connection;

    ConnectionHandler2(RealtimeConnection connection) {
        this.connection = connection;
    }
    @Override
    public void call(Object ... args) {
        connection.close();
    }
}
