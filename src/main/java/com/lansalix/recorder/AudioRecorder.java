/*
 * Owns an AudioRecord and the state that its worker tasks read and write directly: the recording
 * flag, the listener, the recorder reference and a queue of byte frames. startRecording starts at
 * most one AudioReadTask thread. stopRecording and requestStop clear the flag, which ends the
 * task's loop and makes it release the recorder.
 */
package com.lansalix.recorder;

import android.media.AudioRecord;

import com.lansalix.audio.AudioListener;
import com.lansalix.util.PcmCodec;

import java.util.LinkedList;
import java.util.Queue;

public final class AudioRecorder {

    AudioRecord recorder = null;
    AudioListener callback;
    boolean recording = false;
    private Thread readThread = null;
    PcmCodec audioCodec = PcmCodec.getInstance();
    Queue<byte[]> pendingFrames = new LinkedList<byte[]>();

    public AudioRecorder(
            int audioSource,
            int sampleRate,
            int channelConfig,
            int audioFormat,
            AudioListener listener
    ) {
        new AudioReadTask(this);
        new AudioDecodeTask(this);
        callback = listener;
        // With 16-bit samples, the 6400-byte floor holds ten of the 320-sample buffers that the
        // read task uses.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat), 6400);
        recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
    }

    /**
     * Reads the recorder on a thread of its own until a stop; the recorder is released then, so
     * it records once.
     */
    public final void startRecording() {
        synchronized (this) {
            if (readThread == null && recorder != null) {
                recording = true;
                readThread = new Thread(new AudioReadTask(this));
                readThread.start();
            }
        }
    }

    /**
     * Has the same effect as requestStop but holds the lock, so it cannot interleave with
     * startRecording.
     */
    public final void stopRecording() {
        synchronized (this) {
            readThread = null;
            recording = false;
        }
    }

    /**
     * Clears the flag without the lock; the read task sees it on its next loop check.
     */
    public final void requestStop() {
        recording = false;
        readThread = null;
    }
}
