/*
 * Runs on a thread and drains the owner's pendingFrames queue while owner.recording is true. Each
 * pair of bytes becomes one short through PcmCodec in the codec's byte order, and the samples go
 * to the listener's onAudioFrame. When the queue is empty it sleeps 20 ms and checks again. A
 * decode exception reports status 0 and ends the loop. On exit it stops, releases and drops the
 * owner's recorder under the owner's lock, then calls onStopped.
 */
package com.lansalix.recorder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lansalix.util.LogUtil;
import com.lansalix.util.PcmCodec;

final class AudioDecodeTask implements Runnable {

    private short samples[];
    private AudioRecorder owner;

    AudioDecodeTask(AudioRecorder audioRecorder) {
        owner = audioRecorder;
        samples = new short[320];
    }

    @Override
    public final void run() {
        int totalSamples;
        int idx = 0;
        // Gives the queue up to two 20 ms waits to receive a first frame; the task goes on to the
        // main loop whether or not one arrived.
        for (int i = 0; i < 2; i++) {
            if (owner.pendingFrames.isEmpty()) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        LogUtil.debug();
        while (owner.recording) {
            // Wait while no frame is queued
            if (owner.pendingFrames.isEmpty()) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                try {
                    byte[] pcmData = owner.pendingFrames.poll();
                    // An odd trailing byte is dropped: a 641-byte frame gives 320 samples, and
                    // only bytes 0 to 639 are read.
                    int sampleCount = pcmData.length / 2;
                    short[] outputSamples = new short[sampleCount];
                    for (idx = 0; idx < sampleCount; idx++) {
                        byte tmp[] = new byte[2];
                        for (int b=0; b<2; b++) {
                            tmp[b] = pcmData[idx*2 + b];
                        }
                        outputSamples[idx] = PcmCodec.decode(tmp, PcmCodec.getByteOrder());
                    }
                    // A new array is built for every frame, so the array handed to onAudioFrame is
                    // not overwritten by the next frame.
                    samples = outputSamples;
                    totalSamples = samples.length;
                } catch (Exception e) {
                    owner.recording = false;
                    owner.callback.onStatusChanged(0);
                    break;
                }
                if (totalSamples == samples.length) {
                    owner.callback.onAudioFrame(samples);
                } else {
                    owner.callback.onStatusChanged(1);
                    owner.recording = false;
                }
            }
        }

        LogUtil.debug();

        // Release the recorder and notify the listener
        synchronized (owner) {
            // The lock on owner is the one startRecording and stopRecording take, so teardown does
            // not interleave with those methods.
            if (owner.recorder != null) {
                try {
                    owner.recorder.stop();
                    owner.recorder.release();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    LogUtil.warn();
                }
                owner.recorder = null;
            }
        }

        // The null check allows an owner created with no listener to reach the end without
        // throwing.
        if (owner.callback != null)
            owner.callback.onStopped();
    }
}
