package com.lansalix.client;

import nls.sdk.http.HttpClient;

final class FlushTask implements Runnable {
    private SpeechRecognizer recognizer;

    FlushTask(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        // Posted by stop without streaming; returns at once when no recognizer callback is set.
        if (null == recognizer.recognizerCallback) {
            return;
        }
        HttpClient recognizerCallback = recognizer.recognizerCallback;
        // toByteArray returns a copy of everything buffered so far.
        byte[] buffer = recognizer.audioBuffer.toByteArray();
    }
}
