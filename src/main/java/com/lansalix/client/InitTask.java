/*
 * Posted from the SpeechRecognizer constructor, it runs the codec and model availability checks on
 * the handler thread, but only when a result listener is set.
 */
package com.lansalix.client;

import com.lansalix.recorder.DeviceCheck;

/**
 * Initialization task
 *
 */

final class InitTask implements Runnable {

    private SpeechRecognizer recognizer;

    InitTask(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {

        // 检测系统是否可用
        if (recognizer.resultListener != null) {
            SpeechRecognizer.isAvailable();
            DeviceCheck.isModelEnabled();
        }
    }
}
