/*
 * A serializable holder for one raw byte payload, kept in a public field.
 */
package com.lansalix.client;

import java.io.Serializable;

public class BinaryMessage implements Serializable {

    public byte[] data;
}
