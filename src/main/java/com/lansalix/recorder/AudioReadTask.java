/*
 * Runs on the thread that AudioRecorder.startRecording starts. It restarts the AudioRecord,
 * discards two buffers, then reads 320-sample buffers while owner.recording holds and hands each
 * full buffer to the listener's onAudioFrame. Status codes go to onStatusChanged: 0 for a thrown
 * exception, 3 when recording did not start, and 1 for a short read. On exit it stops and releases
 * the recorder under the owner's lock and calls onStopped.
 */
package com.lansalix.recorder;

import android.media.AudioRecord;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lansalix.util.LogUtil;

final class AudioReadTask implements Runnable {

    private short[] buffer;
    private AudioRecorder owner;

    AudioReadTask(AudioRecorder recorder) {
        owner = recorder;
        buffer = new short[320];
    }

    @Override
    public final void run() {

        // If the restart throws, status 0 is reported and the recorder is released and dropped, so
        // the loop below never runs.
        if (owner.recorder != null && owner.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            new StringBuilder("mAudioRecorder state is : ")
                    .append(String.valueOf(owner.recorder.getState()));
            LogUtil.debug();
            try {
                // stop current and really start the recorder
                owner.recorder.stop();
                owner.recorder.startRecording();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                owner.callback.onStatusChanged(0);
                owner.recorder.release();
                owner.recorder = null;
            }
        }
        // Recording did not start
        if (owner.recorder != null
                && owner.recorder.getState() == AudioRecord.STATE_INITIALIZED
                && owner.recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            owner.callback.onStatusChanged(3);
            owner.recorder.release();
            owner.recorder = null;
        }
        // Discard the first two buffers
        for (int i = 0; i < 2; i++) {
            // If the recorder was dropped above, clearing recording here skips the read loop and
            // goes straight to cleanup.
            if (owner.recorder == null) {
                owner.recording = false;
                break;
            }
            owner.recorder.read(buffer, 0, buffer.length);
        }
        int bytesRead = 0;
        while (owner.recording) {
            try {
                bytesRead = owner.recorder.read(buffer, 0, buffer.length);
            }
            catch (Exception e) {
                owner.recording = false;
                owner.callback.onStatusChanged(0);
                bytesRead = 0;
            }
            // A read that throws leaves bytesRead at 0, which also fails this test, so that case
            // reports status 0 and then status 1. A negative error code from read reports only
            // status 1.
            if (bytesRead != buffer.length) {
                owner.callback.onStatusChanged(1);
                owner.recording = false;
            } else {
                // The same buffer array is passed on every frame and refilled by the next read, so
                // a listener that keeps the array sees its contents change.
                owner.callback.onAudioFrame(buffer);
            }
        }

        LogUtil.debug();

        // Release the recorder and notify the listener
        synchronized (owner) {
            // The recorder may already be null if the restart failed, in which case only onStopped
            // runs.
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

        if (owner.callback != null)
            owner.callback.onStopped();
    }
}
