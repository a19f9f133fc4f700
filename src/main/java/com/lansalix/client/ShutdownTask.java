/*
 * Posted by SpeechRecognizer.finishSession at the end of each session; run returns when
 * recognizerCallback is null.
 */
package com.lansalix.client;

final  class  ShutdownTask implements Runnable {
    private SpeechRecognizer recognizer;

    ShutdownTask(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
       
    }
}
