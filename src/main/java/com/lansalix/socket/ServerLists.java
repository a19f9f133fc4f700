/*
 * Keeps two static server lists and one shared pointer to the active one, which selectList
 * switches by channel type. The static block makes the WebSocket list active before any selection
 * is made.
 */
package com.lansalix.socket;

import java.util.ArrayList;

public final class ServerLists
{
    private static ArrayList<String> websocketServers = new ArrayList();
    private static ArrayList<String> alternateServers = new ArrayList();

    /**
     * A shared static; the latest factory call picks it. alternateServers starts with two empty
     * entries.
     */
    public static ArrayList<String> current = null;

    static {
        alternateServers.add("");
        alternateServers.add("");
        current = websocketServers;
    }

    /**
     * Changing current affects every reader at once, because the field is static.
     */
    public static void selectList(int channelType)
    {
        switch(channelType)
        {
            // The cases use the ChannelType constants, so any value other than 0 or 1 falls to
            // default.
            case ChannelType.WEBSOCKET:
                current = websocketServers;
                break;
            case ChannelType.ALTERNATE:
                current = alternateServers;
                break;
            // Unknown types leave current unchanged.
            default:
                break;
        }
    }
}
