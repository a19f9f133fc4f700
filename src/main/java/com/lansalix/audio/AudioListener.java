/*
 * Receives audio status changes and sample frames; handling the stop is optional.
 */
package com.lansalix.audio;

public interface AudioListener {

    void onStatusChanged(int status);

    void onAudioFrame(short[] frame);

    default void onStopped() {
    }
}
