/*
 * Drives one numbered sub-connection to a host. start stores the context and listener and
 * schedules connect after initialDelay on a Timer. connect builds a RealtimeConnection whose inner
 * listener forwards events, and a disconnect while still connecting feeds retry, which waits a
 * jittered, doubling delay from nextDelay. Ready, message and data events reach the outer listener
 * only while it is set and the connection reports REALTIME_CONNECTED, and success or final failure
 * goes to the ConnectorListener with index and host. close nulls the listener, cancels both timers
 * and closes the connection, and afterwards no retry is scheduled.
 */
package com.telteria.client.realtime;

import com.telteria.client.core.RepoContext;
import com.telteria.client.core.RepoInfo;
import com.telteria.client.utilities.LogWrapper;

import io.socket.thread.EventThread;

import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Connector {
    private static final String LOGGER_NAME = "connector";
    String host;
    private RepoContext context;
    /**
     * Set to null by close; every forwarding path checks for null first, so events arriving after
     * close are dropped.
     */
    volatile RealtimeListener listener;
    RealtimeConnection connection;
    private long connectTime;
    //默认的重连参数
    private long initialDelay;
    /**
     * Backoff base in ms, doubled by each nextDelay call up to 30000: 1000, 2000, 4000, 8000,
     * 16000, then 30000 rather than 32000.
     */
    private long retryDelay = 1000;
    int index = 0;
    /**
     * Starting at 5, the first connect plus four scheduled retries can fail before onFailure is
     * reported.
     */
    int remainingAttempts = 5;
    final Timer retryTimer = new Timer();
    final Timer connectTimer = new Timer();
    private volatile boolean closed = false;
    private RepoInfo connectionInfo = new RepoInfo();
    /**
     * 连接成功的时间
     */
    long readyTime;

    LogWrapper logger;

    ConnectorListener callback;



    private Random random;
    // 初始化
    public Connector(long initialDelay, int index, ConnectorListener callback) {
        this.initialDelay = initialDelay;
        this.index = index;
        this.callback = callback;
        random = new Random();
    }

    //真正开始连接
    final void connect() {
        // Recorded so nextDelay can subtract the time this attempt already took from the next
        // wait.
        this.connectTime = System.currentTimeMillis();
        connection = new RealtimeConnection(context, connectionInfo, new RealtimeListener() {
            @Override
            public void onReady(long timestamp) {
                if (logger.isLoggable()) {
                    logger.debug("onReady" + timestamp);
                }
                readyTime = System.currentTimeMillis();
                // The ConnectorListener hears of success before the listener and state checks, so
                // it is told even when the outer listener is gone.
                callback.onConnected(index, host, connection);
                // A successful connect restores the full attempt budget for later failures.
                remainingAttempts = 5;
                if (listener == null) {
                    return;
                }
                if (connection.getState() != ConnectionState.REALTIME_CONNECTED) {
                    return;
                }
                listener.onReady(timestamp);
            }

            @Override
            public void onMessage(String message) {
                if (listener == null) {
                    return;
                }
                if (connection.getState() != ConnectionState.REALTIME_CONNECTED) {
                    return;
                }
                listener.onMessage(message);
            }

            @Override
            public void onDataMessage(Map<String, Object> message) {
                if (logger.isLoggable()) {
                    logger.debug("onDataMessage" + message.toString());
                }
                if (listener == null) {
                    return;
                }
                if (connection.getState() != ConnectionState.REALTIME_CONNECTED) {
                    return;
                }
                listener.onDataMessage(message);
            }

            @Override
            public void onDisconnect() {
                // A drop while still connecting counts as a failed attempt and goes to retry; a
                // drop after connecting is reported to the callback without any retry.
                if (connection.getState() == ConnectionState.REALTIME_CONNECTING)  {
                    retry();
                    if (listener == null) {
                        return;
                    }
                    if (remainingAttempts != 0) {
                        return;
                    }

                    callback.onFailure(index, host);
                } else if (connection.getState() == ConnectionState.REALTIME_CONNECTED) {
                    if (listener == null) {
                        return;
                    }
                    callback.onFailure(index, host);
                } else if (connection.getState() == ConnectionState.REALTIME_DISCONNECTED) {
                    if (listener == null) {
                        return;
                    }
                    listener.onDisconnect();
                }
            }
        });
        connection.open();
    }

    //重试连接
    final void retry() {
        // Decrement first: going from 1 to 0 takes the else branch, which resets the count to 5,
        // reports onFailure and closes.
        remainingAttempts--;
        if (remainingAttempts > 0) {
            long delay = this.nextDelay();
            if (logger.isLoggable()) {
                logger.debug("Connector " + index + " relay=" + delay);
            }

            // 已关闭则不再安排重连
            if (!closed) {
                retryTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Hands connect to the socket.io EventThread instead of running it on the
                        // Timer's own thread.
                        EventThread.exec(new Runnable() {
                            @Override
                            public void run() {
                                connect();
                            }
                        });

                    }
                }, delay);
            }
        } else {
            remainingAttempts = 5;
            callback.onFailure(index, host);
            close();
        }
    }
    //计算下次重连的时间 这里是毫秒，毫秒
    public long nextDelay() {
        // If we've maintained the connection for more than 30 seconds, we consider it reliable and reset the delays
        if (this.readyTime > 0) {
            // Only a connection that stayed up over 30 s resets the backoff to 1000 ms; readyTime
            // is cleared either way, so one ready period is counted once.
            if (System.currentTimeMillis() - this.readyTime > 30 * 1000) {
                this.retryDelay = 1000;
            }
            this.readyTime = 0;
        }

        long lastAttemptDelay = System.currentTimeMillis() - this.connectTime;
        // If the attempt took longer than retryDelay, timeout floors at 1 and nextInt(1) yields 0,
        // an immediate retry; the floor also keeps nextInt from getting a non-positive bound.
        long timeout = Math.max(1, this.retryDelay - lastAttemptDelay);

        long jitter = random.nextInt((int)timeout);

        // Doubling happens after the jitter is drawn, so it shapes the next call's range, not this
        // one.
        this.retryDelay = Math.min(30 * 1000, (long)(this.retryDelay * 2.0));

        // The caller waits the jitter, not the doubled delay. Example: retryDelay 1000 and an attempt taking
        // 400 ms give a wait in [0, 600).
        return jitter;
    }

    /**
     * 开始连接
     * @param host 要连接的host
     * @param context repo的context
     * @param info repo的info
     * @param listener 各种处理的listener
     */
    public void start(String host, RepoContext context, RepoInfo info, RealtimeListener listener) {
        // The logger is assigned only here, so start must run before connect or retry, which both
        // log through it.
        this.logger =context.getLogger(LOGGER_NAME);
        this.context = context;
        this.listener = listener;
        this.host = host;
        this.readyTime = 0;
        this.connectionInfo.host = info.host;
        this.connectionInfo.namespace = info.namespace;
        this.connectionInfo.secure = info.secure;
        // this.host and internalHost both take the host argument.
        this.connectionInfo.internalHost = host;

        // The first connect runs after initialDelay ms, hopping to the EventThread just as retry
        // does.
        this.connectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventThread.exec(new Runnable() {
                    @Override
                    public void run() {
                        connect();
                    }
                });

            }
        }, this.initialDelay);

    }

    public void close() {
        this.remainingAttempts = 5;
        this.listener = null;
        this.connectTimer.cancel();
        this.retryTimer.cancel();
        // retry checks this flag, so nothing is scheduled on the cancelled retryTimer, where
        // schedule would throw IllegalStateException.
        this.closed = true;
        if (this.connection != null) {
            this.connection.close();
        }
    }
}
