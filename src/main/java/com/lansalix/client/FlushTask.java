/*
 * Posted by SpeechRecognizer.stop when not streaming; run returns at once if recognizerCallback is
 * null.
 */
package com.lansalix.client;

final class FlushTask implements Runnable {
    private SpeechRecognizer recognizer;

    FlushTask(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }
}
