/*
 * Carries a buffered audio chunk from SpeechRecognizer.onAudioData onto the handler thread; run
 * returns at once when recognizerCallback is null.
 */
package com.lansalix.client;

final class AudioChunkTask implements Runnable {

    private SpeechRecognizer recognizer;
    private byte[] data;
    private int length;


    AudioChunkTask(SpeechRecognizer recognizer, byte[] data, int length) {
        this.recognizer = recognizer;
        this.data = data;
        this.length = length;
    }

    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }

}
