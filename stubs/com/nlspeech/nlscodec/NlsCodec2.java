package com.nlspeech.nlscodec;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the speech SDK's native codec (libztcodec2, which no registry serves). It codes
 * 20 ms frames of 16 kHz mono PCM as Opus packets of at most 255 bytes, through Concentus (a Java
 * Opus codec). Handles name the encoders and decoders it has made; 0 means none.
 */
public final class NlsCodec2 {

    private static final NlsCodec2 instance = new NlsCodec2();
    private final Map<Long, Object> coders = new ConcurrentHashMap<Long, Object>();
    private final AtomicLong lastHandle = new AtomicLong();

    public static NlsCodec2 getInstance() {
        return instance;
    }

    /**
     * Whether the codec is there; this one always is.
     */
    public static boolean isAvailable() {
        return true;
    }

    public long createEncoder() {
        try {
            OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(24000);
            return add(encoder);
        } catch (OpusException e) {
            return 0;
        }
    }

    public long createDecoder() {
        try {
            return add(new OpusDecoder(16000, 1));
        } catch (OpusException e) {
            return 0;
        }
    }

    /**
     * Encodes the samples from offset on into out; returns the packet's length, 0 on failure.
     */
    public int encode(long handle, short[] pcm, int offset, byte[] out) {
        try {
            return ((OpusEncoder) coders.get(handle)).encode(pcm, offset, pcm.length - offset, out, 0,
                    Math.min(out.length, 255));
        } catch (OpusException e) {
            return 0;
        }
    }

    /**
     * Decodes one packet into pcm; returns the number of samples, 0 on failure.
     */
    public int decode(long handle, byte[] packet, int length, short[] pcm) {
        try {
            return ((OpusDecoder) coders.get(handle)).decode(packet, 0, length, pcm, 0, pcm.length, false);
        } catch (OpusException e) {
            return 0;
        }
    }

    public void destroyEncoder(long handle) {
        coders.remove(handle);
    }

    public void destroyDecoder(long handle) {
        coders.remove(handle);
    }

    private long add(Object coder) {
        long handle = lastHandle.incrementAndGet();
        coders.put(handle, coder);
        return handle;
    }
}
