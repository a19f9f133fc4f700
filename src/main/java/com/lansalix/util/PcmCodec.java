/*
 * Supplies the byte order for 16-bit samples and turns two bytes into one sample; the single
 * instance holds no state.
 */
package com.lansalix.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 16-bit PCM samples as AudioRecord delivers them: little-endian.
 */
public final class PcmCodec {

    private static final PcmCodec instance = new PcmCodec();

    public static PcmCodec getInstance() {
        return instance;
    }

    public static ByteOrder getByteOrder() {
        return ByteOrder.LITTLE_ENDIAN;
    }

    public static short decode(byte[] sample, ByteOrder order) {
        // getShort reads the first two bytes, so {0x34, 0x12} in little-endian order gives 0x1234;
        // an array shorter than two bytes throws BufferUnderflowException.
        return ByteBuffer.wrap(sample).order(order).getShort();
    }
}
