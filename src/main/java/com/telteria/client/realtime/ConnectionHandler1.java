/*
 * Closes the RealtimeConnection whenever the socket event it is registered for fires, ignoring all
 * event arguments.
 */
package com.telteria.client.realtime;

import io.socket.emitter.Emitter;

class ConnectionHandler1 implements Emitter.Listener {
    final RealtimeConnection connection;

    ConnectionHandler1(RealtimeConnection connection) {
        this.connection = connection;
    }

    @Override
    public void call(Object ... args) {
        connection.close();
    }
}
