/*
 * Posted by SpeechRecognizer.cancel after recording stops and started is cleared; run returns when
 * recognizerCallback is null.
 */
package com.lansalix.client;

final  class  IdleTask implements Runnable{

    private SpeechRecognizer recognizer;

    IdleTask(SpeechRecognizer  recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }



}
