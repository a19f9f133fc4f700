/*
 * Builds a socket client for a channel type, defaulting to the static defaultType, and always
 * records the chosen type in the shared server list selection. Only WEBSOCKET yields a client; any
 * other type returns null, so callers must check the result.
 */
package com.lansalix.socket;

import android.content.Context;

import com.lansalix.config.ConnectionConfig;

public final class SocketClientFactory
{
    public static int defaultType = ChannelType.WEBSOCKET;

    public static SocketClient createChannel(Context context, ConnectionConfig connConfig)
    {
        return createChannel(context, connConfig, defaultType);
    }

    public static SocketClient createChannel(Context context, ConnectionConfig connConfig, int channelType)
    {
        SocketClient client = null;
        switch(channelType)
        {
            case ChannelType.WEBSOCKET:
                client = new WebSocketChannel(context, connConfig);
                break;

            default:
                break;
        }

        // This runs even when the client is null, so ALTERNATE still switches the shared server list.
        ServerLists.selectList(channelType);
        return client;
    }

}
