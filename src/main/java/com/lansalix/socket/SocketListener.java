/*
 * Callbacks that MessageDispatcher invokes on the main thread for text, binary and connected
 * events, passing along the posted flag and id.
 */
package com.lansalix.socket;

import com.lansalix.client.BinaryMessage;
import com.lansalix.client.TextMessage;

public interface SocketListener
{
    public abstract void onTextMessage(TextMessage message, int flag, String id);

    public abstract void onBinaryMessage(BinaryMessage message, int flag, String id);

    public abstract void onConnected();
}
