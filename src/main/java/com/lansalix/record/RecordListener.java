/*
 * Receives recorded audio chunks and the ways a recording ends; only abort has no default hook
 * routing to it.
 */
package com.lansalix.record;

/**
 * VoiceDetector reports end of speech as stop and a timeout without speech as cancel.
 */
public interface RecordListener {

    void onAudioData(byte[] data, int length);

    void stop();

    void cancel();

    void abort();

    default void onEnd() {
        stop();
    }

    default void onTimeout() {
        cancel();
    }
}
