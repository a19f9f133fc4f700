/*
 * Opens a socket.io client to the repo's internal host, tracks the connection state, and passes
 * connect, data and disconnect news to one RealtimeListener. open() moves the state to connecting
 * and starts the socket; the connect event sets it to connected and calls onReady. Connect errors,
 * disconnects, reconnect errors and reconnect failures go to separate handler objects, each given
 * this connection. close() runs once, unhooks every socket listener and closes the socket.
 */
package com.telteria.client.realtime;

import com.telteria.client.core.InfoPaths;
import com.telteria.client.core.RepoContext;
import com.telteria.client.core.RepoInfo;
import com.telteria.client.utilities.LogWrapper;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;

import java.net.URI;
import java.util.Map;

import org.json.JSONObject;

/**
 * One socket.io connection to a realtime host. Data messages travel as "data" events, one JSON
 * object each. The socket does not reconnect by itself: the Connector decides, from the state
 * that close() finds, whether to retry, report a failure or pass the disconnect on.
 */
public class RealtimeConnection {
    final LogWrapper logger;
    long startTime;
    private final RealtimeListener listener;
    private final Socket socket;
    /**
     * Volatile because socket callbacks write it on the library's threads while other threads read
     * it through getState.
     */
    private volatile ConnectionState state = ConnectionState.REALTIME_DISCONNECTED;
    private boolean closed;

    public RealtimeConnection(RepoContext context, RepoInfo info, RealtimeListener listener) {
        this.logger = context.getLogger("connection");
        this.listener = listener;
        IO.Options options = new IO.Options();
        // forceNew gives this connection its own manager instead of sharing one with other sockets
        // to the same host.
        options.forceNew = true;
        options.reconnection = false;
        // The server receives the protocol version, the namespace and the session id as query
        // parameters.
        options.query = "v=" + InfoPaths.PROTOCOL_VERSION + "&ns=" + info.namespace + "&uuid=" + context.getSessionId();
        socket = IO.socket(URI.create((info.secure ? "https://" : "http://") + info.internalHost), options);
        socket.on(Socket.EVENT_CONNECT, args -> {
            state = ConnectionState.REALTIME_CONNECTED;
            listener.onReady(System.currentTimeMillis());
        });
        socket.on(Socket.EVENT_CONNECT_ERROR, new ConnectionHandler1(this));
        socket.on(Socket.EVENT_DISCONNECT, new ConnectionHandler2(this));
        socket.on("data", new DataMessageHandler(this));
        socket.io().on(Manager.EVENT_RECONNECT_ERROR, new ReconnectFailureHandler(this));
        socket.io().on(Manager.EVENT_RECONNECT_FAILED, new RetryFailureHandler(this));
    }

    public void open() {
        // Set before connect() so that a quick connect event's CONNECTED is not overwritten by
        // CONNECTING.
        state = ConnectionState.REALTIME_CONNECTING;
        startTime = System.currentTimeMillis();
        socket.connect();
    }

    public ConnectionState getState() {
        return state;
    }

    /**
     * The listener hears the disconnect while the state still tells how far the connection got.
     */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        listener.onDisconnect();
        state = ConnectionState.REALTIME_DISCONNECTED;
        // off() with no arguments drops all handlers first, so the disconnect that close() causes
        // reaches none of them.
        socket.off();
        socket.close();
    }

    void handleDataMessage(Map<String, Object> message) {
        // Messages that arrive as null are dropped.
        if (message != null) {
            listener.onDataMessage(message);
        }
    }

    /**
     * The ack, when given, runs once the server has applied the message.
     */
    public void send(Map<String, Object> message, Ack ack) {
        if (ack == null) {
            socket.emit("data", new JSONObject(message));
        } else {
            socket.emit("data", new Object[]{new JSONObject(message)}, ack);
        }
    }
}
