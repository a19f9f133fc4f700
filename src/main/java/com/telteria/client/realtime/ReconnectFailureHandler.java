package com.telteria.client.realtime;

//connect重连过程中失败
public class ReconnectFailureHandler implements b.a.a.b_2 {
    final RealtimeConnection connection;

    public ReconnectFailureHandler(RealtimeConnection connection) {
        this.connection = connection;
    }
    @Override
    public void call(Object ...args) {
        connection.logger.debug("reconnect failed " + " retry, cost:" + (System.currentTimeMillis() - connection.startTime));
    }
}
