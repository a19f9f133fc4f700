package com.lansalix.client;

final  class  StopTask implements Runnable {

    private SpeechRecognizer recognizer;

    StopTask(SpeechRecognizer  recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        // Posted by stop while streaming; returns at once when no recognizer callback is set.
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }



}
