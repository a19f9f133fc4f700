package com.lansalix.client;

final class FrameTask implements Runnable {
    private SpeechRecognizer recognizer;
    private TextMessage frame;
    private int statusCode;

    FrameTask(SpeechRecognizer recognizer, TextMessage textFrame, int statusCode) {
        this.recognizer = recognizer;
        this.frame = textFrame;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        String payload = frame.payload;
        // Any payload, even an empty one, is reported as status 0; a null payload is reported as
        // ErrorCodes.convert(statusCode). Nothing is reported when there is no listener.
        if (payload != null) {
            if (recognizer.resultListener != null) {
                recognizer.resultListener.onStatus(0);
            }
        } else {
            if (recognizer.resultListener != null) {
                recognizer.resultListener.onStatus(ErrorCodes.convert(statusCode));
            }
        }
    }
}
