/*
 * Posted by SpeechRecognizer.abort onto the handler thread; run stops at once when
 * recognizerCallback is null.
 */
package com.lansalix.client;

final class CancelTask implements Runnable {
    private SpeechRecognizer recognizer;

    CancelTask(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }
}
