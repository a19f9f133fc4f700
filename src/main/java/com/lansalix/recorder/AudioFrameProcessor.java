/*
 * Wraps one CodecSession. start opens it, processFrame encodes a frame of samples into the
 * caller's output array and returns the session's encode result, and reset releases the session.
 */
package com.lansalix.recorder;

import com.lansalix.codec.CodecSession;

public final class AudioFrameProcessor {

    private CodecSession session = null;

    public AudioFrameProcessor() {
        session = new CodecSession();
    }

    public final int processFrame(
        short samples[],
        byte output[]
    ) {
        return session.encode(
                samples,
                output
        );
    }

    public final void reset() {
        session.release();
    }

    public final boolean start(
        boolean isRecord
    ) {
        // The session is always opened with true
        return session.open(true);
    }
}
