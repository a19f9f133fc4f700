package com.lansalix.socket;

import java.util.ArrayList;

public final class MessageBuffers
{
    private static ArrayList<String> textBuffer   = new ArrayList();
    private static ArrayList<String> binaryBuffer = new ArrayList();

    /**
     * A shared static; the latest factory call picks it. binaryBuffer starts with two empty
     * entries.
     */
    public static ArrayList<String> current = null;

    static {
        binaryBuffer.add("");
        binaryBuffer.add("");
        current = textBuffer;
    }

    public static void selectBuffer(int channelType)
    {
        switch(channelType)
        {
            case ChannelType.WEBSOCKET:
                current = textBuffer;
                break;
            case ChannelType.ALTERNATE:
                current = binaryBuffer;
                break;
            // Unknown types leave current unchanged.
            default:
                break;
        }
    }
}
