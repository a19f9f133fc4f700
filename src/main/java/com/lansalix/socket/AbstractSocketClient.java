/*
 * Base for socket clients that turns network events into Android messages handled on the main
 * looper, so listener callbacks run on the main thread. Subclasses call postText, postBinary and
 * postDisconnect from any thread. Each of these posts only while a listener is set, and the
 * dispatcher reads the listener again when it handles the message. Every message carries a TYPE
 * key, and payload messages add FLAG, ID and CONTENT.
 */
package com.lansalix.socket;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.lansalix.client.BinaryMessage;
import com.lansalix.client.TextMessage;
import com.lansalix.config.ConnectionConfig;

public abstract class AbstractSocketClient
        implements SocketClient
{
    protected SocketListener listener;
    protected ConnectionConfig config;
    protected boolean connected;

    private MessageDispatcher handler;

    public AbstractSocketClient(Context context, ConnectionConfig connConfig)
    {
        // The handler is bound to the main looper of the given context, so context must be
        // non-null.
        this.handler = new MessageDispatcher(this, context.getMainLooper());
        this.config = connConfig;
    }

    @Override
    public void onStarted()
    {
    }

    @Override
    public final void close()
    {
        // Posts a text event with flag -2 and no content, followed by the disconnect event. Both
        // are queued before the listener is cleared below.
        postText(null, -2, null);
        postDisconnect();
        listener = null;
    }

    @Override
    public final void setListener(SocketListener listener) {
        this.listener = listener;
    }

    protected final void postText(TextMessage text, int flag, String id)
    {
        if (this.listener != null) {
            Message m = this.handler.obtainMessage();
            Bundle b = new Bundle();

            b.putInt("TYPE", 2);
            b.putInt("FLAG", flag);
            b.putString("ID", id);
            b.putSerializable("CONTENT", text);
            m.setData(b);
            m.sendToTarget();
        }
    }

    protected final void postBinary(BinaryMessage bin, int flag, String id)
    {
        if (this.listener != null) {
            Message m = this.handler.obtainMessage();
            Bundle b = new Bundle();

            // Binary payloads use the same TYPE 2 as text, and the dispatcher chooses binary
            // handling only when FLAG is 2. A non-null BinaryMessage therefore needs flag 2.
            b.putInt("TYPE", 2);
            b.putInt("FLAG", flag);
            b.putString("ID", id);
            b.putSerializable("CONTENT", bin);
            m.setData(b);
            m.sendToTarget();
        }
    }

    protected final void postDisconnect()
    {
        if (this.listener != null) {
            Message m = this.handler.obtainMessage();
            Bundle b = new Bundle();

            b.putInt("TYPE", 3);
            m.setData(b);
            m.sendToTarget();
        }
    }
}
