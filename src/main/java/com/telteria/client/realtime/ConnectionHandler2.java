package com.telteria.client.realtime;

/**
 * Every call closes the connection; the arguments are ignored.
 */
class ConnectionHandler2 implements b.a.a.b_2 {
    final RealtimeConnection connection;

    ConnectionHandler2(RealtimeConnection connection) {
        this.connection = connection;
    }
    @Override
    public void call(Object ... args) {
        connection.close();
    }
}
