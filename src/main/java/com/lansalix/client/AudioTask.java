/*
 * Queued from SpeechRecognizer.onAudioFrame for every recorder frame, it holds the raw samples and
 * the VoiceDetector's processed bytes; run returns when recognizerCallback is null.
 */
package com.lansalix.client;

final class AudioTask implements Runnable {

    private SpeechRecognizer recognizer;
    private short[] vbuffer;
    private byte[] ebuffer;

    AudioTask(SpeechRecognizer recognizer, short[] vbuffer, byte[] ebuffer) {
        this.recognizer = recognizer;
        this.vbuffer = vbuffer;
        this.ebuffer = ebuffer;
    }

    @Override
    public final void run() {
        if (null == recognizer.recognizerCallback) {
            return;
        }
    }

}
