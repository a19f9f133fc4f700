package com.lansalix.client;

final class VolumeTask implements Runnable{

    private SpeechRecognizer recognizer;
    private int volumeLevel;

    VolumeTask(SpeechRecognizer recognizer, int volumeLevel) {
        this.recognizer = recognizer;
        this.volumeLevel = volumeLevel;
    }

    @Override
    public final void run() {
        // Posted at most once per sendIntervalMs; returns at once when no recognizer callback is
        // set.
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }

}
