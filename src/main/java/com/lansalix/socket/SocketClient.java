/*
 * Contract for a streaming socket client: connect, send buffered stream data or text requests,
 * register a single listener for events, and close or reset, plus an isRunning query.
 */
package com.lansalix.socket;

import java.io.ByteArrayOutputStream;

public abstract interface SocketClient
{
    public abstract boolean connect(String url, String userAgent, boolean autoReconnect);

    public abstract boolean sendStream(ByteArrayOutputStream stream);

    public abstract void sendMessage(boolean isBinary, String msg);

    public abstract void sendMessage(String text, String sampleRate, boolean partial);

    public abstract void configure(boolean usePartial, String server);

    public abstract void onStarted();

    public abstract void close();

    public abstract void setListener(SocketListener listener);

    public abstract void reset();

    public abstract boolean isRunning();
}
