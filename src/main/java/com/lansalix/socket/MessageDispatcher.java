/*
 * Main-looper handler that unpacks the Bundle built by AbstractSocketClient and calls the owner's
 * current listener. It reads the listener when the message is handled, so a message queued before
 * the listener was cleared produces no callback.
 */
package com.lansalix.socket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lansalix.client.BinaryMessage;
import com.lansalix.client.TextMessage;

public final class MessageDispatcher extends Handler
{
    private AbstractSocketClient owner;

    public MessageDispatcher(AbstractSocketClient owner, Looper looper)
    {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message)
    {
        SocketListener listener = owner.listener;

        if (listener != null) {
            Bundle bundle = message.getData();
            int msgType = bundle.getInt("TYPE");

            // TYPE 2 carries payloads. FLAG 2 means binary content, while any other flag,
            // including status codes such as -1, -2 or -3, goes to onTextMessage, possibly with
            // null content.
            if (msgType == 2) {
                int flag = bundle.getInt("FLAG");
                String id = bundle.getString("ID");

                if (flag == 2) {
                    BinaryMessage bMessage = (BinaryMessage)bundle.getSerializable("CONTENT");
                    listener.onBinaryMessage(bMessage, flag, id);
                } else {
                    TextMessage tMessage = (TextMessage)bundle.getSerializable("CONTENT");
                    listener.onTextMessage(tMessage, flag, id);
                }
            } else if (msgType == 1) {
                listener.onConnected();
            }
        }
    }
}
