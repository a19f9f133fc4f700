/*
 * Posted by SpeechRecognizer.onConnected, which stop also calls when not streaming; run returns
 * when recognizerCallback is null.
 */
package com.lansalix.client;

final  class  ResetTask implements Runnable{

    private SpeechRecognizer recognizer;

    ResetTask(SpeechRecognizer  recognizer) {
        this.recognizer = recognizer;
    }
    
    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }

}
