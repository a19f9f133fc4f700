/*
 * Logs the time since the connection's startTime as its parent does, but then closes the
 * connection, so this failure ends it instead of only being recorded.
 */
package com.telteria.client.realtime;

//重连过程中connect失败
class RetryFailureHandler extends ReconnectFailureHandler {
    final RealtimeConnection connection;
    RetryFailureHandler(RealtimeConnection connection) {
        super(connection);
        this.connection = connection;
    }

    @Override
    public void call(Object ... args) {
        connection.logger.debug("retryConnect failed " + " retry, cost:" + (System.currentTimeMillis() - connection.startTime));
        connection.close();
    }
}
