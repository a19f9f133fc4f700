package com.telteria.client.core;

import com.telteria.client.snapshot.ChildKey;

/**
 * Child keys under the reserved ".info" root, plus the protocol version string.
 */
public class InfoPaths {
    public static final ChildKey INFO_ROOT = ChildKey.fromString(".info");
    public static final ChildKey SERVER_TIME_OFFSET = ChildKey.fromString("serverTimeOffset");
    public static final ChildKey AUTHENTICATED = ChildKey.fromString("authenticated");
    public static final ChildKey CONNECTED = ChildKey.fromString("connected");

    public static final String PROTOCOL_VERSION = "5";

}
