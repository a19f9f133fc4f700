/*
 * Posted by sendUserInput when a session is already started; on the handler thread it reports
 * status 570 to any result listener.
 */
package com.lansalix.client;

final class ErrorNotifyTask implements Runnable {
    private SpeechRecognizer recognizer;

    ErrorNotifyTask(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        if (null != this.recognizer.resultListener) {
            this.recognizer.resultListener.onStatus(570);
        }
    }
}
