/*
 * Runs one speech stream over a Java-WebSocket client. sendStream resets the per-stream flags,
 * resolves the URL, starts connecting and starts MessageSendLoop on its own thread. Socket events
 * go to WebSocketCallback, which holds this channel. Sends wait in awaitOpen until onOpen sets
 * open, so a send made before the handshake finishes waits instead of going out early. reset
 * cancels the stream and closes the socket, and isRunning calls reset once the listener is gone.
 * processMessage parses text replies and passes them to postText.
 */
package com.lansalix.socket;

import android.content.Context;

import com.lansalix.client.TextMessage;
import com.lansalix.config.ConnectionConfig;
import com.lansalix.util.LogUtil;

import org.apache.http.client.HttpResponseException;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One recognition stream over a WebSocket: on open the request, then the audio that the connector
 * writes into sendBuffer (MessageSendLoop sends it), then an end message once a flush is
 * requested. Text replies are JSON {"status","payload","final","more","id"}; binary replies are
 * passed on as they come.
 */
public final class WebSocketChannel extends AbstractSocketClient {

    /**
     * Captures the number in a close reason such as "Invalid status code received: 401"; onClose
     * turns a match into an HttpResponseException with that status.
     */
    private static final Pattern HTTP_STATUS = Pattern.compile("Invalid status code received: (\\d+)");
    /**
     * Shared by every channel instance; volatile so a write on one thread is seen on others.
     */
    private static volatile boolean redirected = false;

    int sendThreshold = 600;
    /**
     * sendStream assigns the caller's stream rather than copying it, so bytes written after that
     * call still show up here.
     */
    ByteArrayOutputStream sendBuffer;
    /**
     * sendStream clears it for every new stream and onStarted sets it; the AtomicBoolean makes the
     * change visible across threads.
     */
    AtomicBoolean flushRequested = new AtomicBoolean(false);
    /**
     * reset sets it and sendStream clears it; volatile so other threads see a cancel promptly.
     */
    volatile boolean cancelled = false;
    /**
     * Set by configure; while it is true, buildRequest asks for "resume" rather than "start".
     */
    boolean resumed = false;
    /**
     * sendStream sets it and reset clears it, so a close that follows reset finds it false.
     */
    volatile boolean notifyDisconnect = false;

    /**
     * Created with this channel so socket events can be routed back here; every callback of the
     * anonymous client forwards to it.
     */
    private WebSocketCallback callback = new WebSocketCallback(this);
    /**
     * Replaced on every connect and null before the first one, which reset checks for.
     */
    private WebSocketClient socket;
    /**
     * onOpen sets it after callback.onConnect and reset clears it; awaitOpen polls it.
     */
    private volatile boolean open = false;
    /**
     * True from sendStream until reset or a failed connect; isRunning reports it, and awaitOpen
     * stops waiting once it drops.
     */
    private volatile boolean streaming = false;
    private volatile boolean finished = false;
    /**
     * Set by configure; when it is non-null, sendStream uses it instead of config.url.
     */
    private String server;
    /**
     * text, sampleRate and partial are stored by sendMessage(String, String, boolean) and read
     * only by buildRequest.
     */
    private String text;
    private String sampleRate;
    private boolean partial;

    public WebSocketChannel(Context context, ConnectionConfig connConfig) {
        super(context, connConfig);
    }

    static void setRedirected(boolean value) {
        redirected = value;
    }

    void setOpen(boolean value) {
        open = value;
    }

    void setStreaming(boolean value) {
        streaming = value;
    }

    void setFinished(boolean value) {
        finished = value;
    }

    @Override
    public boolean connect(String url, String userAgent, boolean autoReconnect) {
        try {
            // A new client is built on every connect, and each of its callbacks forwards to
            // WebSocketCallback.
            socket = new WebSocketClient(new URI(url)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    // onConnect runs before open becomes true, so sends waiting in awaitOpen go
                    // ahead only after the callback has seen the connection.
                    callback.onConnect();
                    setOpen(true);
                }

                @Override
                public void onMessage(String message) {
                    callback.onMessage(message);
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    // remaining() sizes the copy to the unread bytes, so a buffer whose position
                    // is not zero copies only what is left.
                    byte[] message = new byte[bytes.remaining()];
                    bytes.get(message);
                    callback.onMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // A refused upgrade arrives as a close; it is reported as the HTTP error it is.
                    Matcher status = HTTP_STATUS.matcher(String.valueOf(reason));
                    // With the reason "Invalid status code received: 403", 403 becomes the
                    // exception's status. Any other reason, including null, which String.valueOf
                    // turns into "null", is reported as a plain disconnect.
                    if (status.find()) {
                        callback.onError(new HttpResponseException(Integer.parseInt(status.group(1)), reason));
                    } else {
                        callback.onDisconnect(code, reason);
                    }
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }
            };
        } catch (URISyntaxException e) {
            // A malformed URL returns false before any client is built, and socket keeps its
            // previous value.
            return false;
        }
        // The header is added only when one is given; sendStream always passes null.
        if (userAgent != null) {
            socket.addHeader("User-Agent", userAgent);
        }
        // connect() starts the handshake without waiting, so true means only that connecting
        // began; onOpen or onError comes later.
        socket.connect();
        return true;
    }

    /**
     * The host setting (knight.host, else KNIGHT_HOST) sends the stream to the speech stand-in on
     * that host.
     */
    @Override
    public boolean sendStream(ByteArrayOutputStream stream) {
        sendBuffer = stream;
        // The flags are reset before connecting, so a cancel or flush left over from the previous
        // stream does not carry over.
        cancelled = false;
        flushRequested.set(false);
        notifyDisconnect = true;
        // streaming is set before connecting because awaitOpen stops waiting once streaming is
        // false.
        setStreaming(true);
        String url = server != null ? server : config.url;
        String host = System.getProperty("knight.host", System.getenv("KNIGHT_HOST"));
        if (host != null) {
            // Only the raw path of the chosen URL is kept. Scheme, host and port are replaced by
            // ws, the given host and 18082, and any query is dropped, so a path of /asr stays
            // /asr.
            url = "ws://" + host + ":18082" + URI.create(url).getRawPath();
        }
        // On a bad URL the stream is marked stopped and no send loop starts.
        if (!connect(url, null, false)) {
            setStreaming(false);
            return false;
        }
        // The loop starts as soon as connecting begins, before the handshake completes; sendData
        // and sendEnd wait in awaitOpen for the socket to open.
        new Thread(new MessageSendLoop(this)).start();
        return true;
    }

    @Override
    public void sendMessage(boolean isBinary, String msg) {
        // Binary mode sends the string's UTF-8 bytes as a binary frame; otherwise the string goes
        // out as a text frame.
        if (isBinary) {
            socket.send(msg.getBytes(StandardCharsets.UTF_8));
        } else {
            socket.send(msg);
        }
    }

    @Override
    public void sendMessage(String text, String sampleRate, boolean partial) {
        // Only stores the request fields; nothing is sent until buildRequest's output is passed to
        // a send method.
        this.text = text;
        this.sampleRate = sampleRate;
        this.partial = partial;
    }

    @Override
    public void configure(boolean usePartial, String server) {
        // Also marks the channel resumed, so the next buildRequest asks for "resume".
        partial = usePartial;
        this.server = server;
        resumed = true;
    }

    @Override
    public void onStarted() {
        // Only raises the flag; this method sends nothing itself.
        flushRequested.set(true);
    }

    @Override
    public void reset() {
        // The flags drop before the socket closes, so the onClose that follows sees
        // notifyDisconnect false and the stream already cancelled.
        cancelled = true;
        notifyDisconnect = false;
        setStreaming(false);
        setOpen(false);
        // socket is null until the first connect, so a reset before any stream only changes the
        // flags.
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * close() only drops the listener, so a stream still running then is reset here.
     */
    @Override
    public boolean isRunning() {
        // A dropped listener is noticed only when isRunning is polled; after the reset this
        // returns false.
        if (listener == null && streaming) {
            reset();
        }
        return streaming;
    }

    /**
     * With text "hi", sampleRate "16000", partial true and resumed false, the result is
     * {"type":"start","text":"hi","sample_rate":"16000","partial":true}; the sample rate goes out
     * as a JSON string.
     */
    String buildRequest() {
        return "{\"type\":\"" + (resumed ? "resume" : "start") + "\",\"text\":" + JSONObject.quote(text)
                + ",\"sample_rate\":" + JSONObject.quote(sampleRate) + ",\"partial\":" + partial + "}";
    }

    void sendTextRequest(String request) {
        sendMessage(false, request);
    }

    /**
     * Sends the request's UTF-8 bytes as a binary frame instead of as text.
     */
    void sendBinaryRequest(String request) {
        sendMessage(true, request);
    }

    void sendResumeRequest(String request) {
        sendMessage(false, request);
    }

    /**
     * An empty buffer is skipped without waiting. Otherwise the whole buffer goes out as one
     * binary frame once the socket is open, and nothing is sent if open stays false. toByteArray
     * copies the bytes, so clearing data afterwards does not affect the frame.
     */
    void sendData(ByteArrayOutputStream data) {
        if (data.size() > 0 && awaitOpen()) {
            socket.send(data.toByteArray());
        }
    }

    void sendEnd() {
        // Like sendData, gives up without sending if the socket has not opened within awaitOpen's
        // wait.
        if (awaitOpen()) {
            socket.send("{\"type\":\"end\"}");
        }
    }

    private boolean awaitOpen() {
        // Polls at most 50 times at 100 ms, about 5 seconds in all. It stops early when open turns
        // true, when reset turns streaming false, or on an interrupt.
        for (int i = 0; i < 50 && !open && streaming; i++) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Returns the flag itself, so a timeout or a reset during the wait gives false.
        return open;
    }

    void processMessage(String message) {
        try {
            JSONObject reply = new JSONObject(message);
            TextMessage text = new TextMessage();
            // isNull is true for both a missing key and a JSON null, and either one becomes a Java
            // null payload.
            text.payload = reply.isNull("payload") ? null : reply.getString("payload");
            // Missing keys give false for the flags, 0 for status and an empty string for id.
            text.isFinal = reply.optBoolean("final");
            text.hasMore = reply.optBoolean("more");
            // For example {"status":0,"payload":"hi","final":true} posts payload hi, isFinal true,
            // hasMore false, status 0 and an empty id.
            postText(text, reply.optInt("status"), reply.optString("id"));
        } catch (JSONException e) {
            // Malformed JSON is logged with only the caller's location and the reply is dropped;
            // no error reaches the listener from here.
            LogUtil.warn();
        }
    }
}
