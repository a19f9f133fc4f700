/*
 * Adapts low-level WebSocket events to a WebSocketChannel. On connect it sends a request chosen by
 * the channel's resumed and connected flags. On close or error it clears the open and streaming
 * state and posts status events. Incoming text goes to the channel's message processing, and
 * binary frames are forwarded as payloads with flag 2.
 */
package com.lansalix.socket;

import com.lansalix.client.BinaryMessage;
import com.lansalix.socket.websocket.WebSocketListener;
import com.lansalix.util.LogUtil;

import org.apache.http.client.HttpResponseException;

import vendor.http.client.CallerLog;

final class WebSocketCallback
        implements WebSocketListener
{
    private WebSocketChannel channel;

    WebSocketCallback(WebSocketChannel channel) { this.channel = channel; }


    @Override
    public final void onConnect()
    {
        // There are three cases. Neither resumed nor connected sends a text request, connected
        // sends a binary request, and resumed but not connected sends a resume request. Each case
        // builds a fresh request.
        if ((!channel.resumed) && (!channel.connected)) {
            channel.sendTextRequest(channel.buildRequest());
        } else {
            if (channel.connected) {
                channel.sendBinaryRequest(channel.buildRequest());
            } else {
                channel.sendResumeRequest(channel.buildRequest());
            }
        }
    }


    @Override
    public final void onDisconnect(int code, String reason)
    {
        new StringBuilder("disconnect code : ").append(code).append(" reason ").append(reason);
        LogUtil.info();

        // The close code becomes the flag and the reason becomes the id of the posted event, sent
        // as text or binary depending on the connected flag.
        if (channel.notifyDisconnect) {
            if (!channel.connected) {
                CallerLog.logDebug("WebSocket");
                channel.postText(null, code, reason);
            } else {
                CallerLog.logDebug("WebSocket");
                channel.postBinary(null, code, reason);
            }
        }

        synchronized (this) {
            channel.setOpen(false);
            channel.setStreaming(false);
        }
        channel.postDisconnect();
    }


    @Override
    public final void onError(Exception e)
    {
        new StringBuilder("on error:").append(e.toString());
        CallerLog.logError("WebSocket");

        // A 302 response sets the static redirected flag, which is shared by all channels.
        if (((e instanceof HttpResponseException)) &&
                (((HttpResponseException) e).getStatusCode() == 302))
            WebSocketChannel.setRedirected(true);
        synchronized (this)
        {
            channel.setOpen(false);
            channel.setStreaming(false);
        }
        // Flag -3 signals the error. Because it is not 2, the dispatcher delivers it through
        // onTextMessage even when it is posted as binary.
        if (!channel.connected)
            channel.postText(null, -3, null);
        else {
            CallerLog.logDebug("WebSocket");
            channel.postBinary(null, -3, null);
        }
        channel.reset();
        channel.postDisconnect();
    }


    @Override
    public final void onMessage(String message)
    {
        new StringBuilder("Message received:").append(message);
        CallerLog.logInfo("WebSocket");
        channel.processMessage(message);
    }


    @Override
    public final void onMessage(byte[] message)
    {
        BinaryMessage binMessage = new BinaryMessage();
        binMessage.data = message;
        // Flag 2 is what routes this payload to onBinaryMessage in the dispatcher.
        channel.postBinary(binMessage, 2, "");
    }
}
