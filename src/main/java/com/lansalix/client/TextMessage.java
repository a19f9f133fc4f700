/*
 * A serializable holder for one parsed text reply: its payload and two flags.
 */
package com.lansalix.client;

import java.io.Serializable;

public class TextMessage implements Serializable {

    public String payload;
    public boolean isFinal;
    public boolean hasMore;
}
