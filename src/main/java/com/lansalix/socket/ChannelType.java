/*
 * Integer constants for the two channel kinds that ServerLists.selectList accepts.
 */
package com.lansalix.socket;

public final class ChannelType {

    public static final int WEBSOCKET = 0;
    public static final int ALTERNATE = 1;
}
