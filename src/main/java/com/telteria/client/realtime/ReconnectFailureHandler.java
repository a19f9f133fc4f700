/*
 * Logs how long has passed since the RealtimeConnection's startTime when a reconnect attempt
 * fails, leaving the connection open.
 */
package com.telteria.client.realtime;

import io.socket.emitter.Emitter;

//connect重连过程中失败
public class ReconnectFailureHandler implements Emitter.Listener {
    final RealtimeConnection connection;

    public ReconnectFailureHandler(RealtimeConnection connection) {
        this.connection = connection;
    }
    @Override
    public void call(Object ...args) {
        connection.logger.debug("reconnect failed " + " retry, cost:" + (System.currentTimeMillis() - connection.startTime));
    }
}
