/*
 * Turns a socket error from SpeechRecognizer.onStatusChanged into a listener status on the handler
 * thread: code 3 is reported as 504 and marks the recognizer idle, and any other code is reported
 * as 2; with no listener nothing changes, not even idle.
 */
package com.lansalix.client;

final class ErrorTask implements Runnable {
    private SpeechRecognizer recognizer;
    private int statusCode;

    ErrorTask(SpeechRecognizer recognizer, int statusCode) {
        this.recognizer = recognizer;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        if (recognizer.resultListener == null) {
            return;
        }
        if (statusCode == 3) {
            recognizer.resultListener.onStatus(504);
            recognizer.idle = true;
        } else {
            recognizer.resultListener.onStatus(2);
        }
    }
}
