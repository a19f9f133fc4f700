/*
 * Delivers binary frames from SpeechRecognizer.onBinaryMessage to the result listener on the
 * handler thread. The first non-empty payload of a session is reported as 6 and later ones as 7,
 * tracked through the recognizer's shared firstPacketSent flag. An empty payload, or a null frame
 * whose converted code is nonzero, ends the session through finishSession; a null frame with code
 * 0 does nothing.
 */
package com.lansalix.client;

import java.util.Arrays;

final class ResultTask implements Runnable {
    private SpeechRecognizer recognizer;
    private BinaryMessage frame;
    private int statusCode;


    ResultTask(SpeechRecognizer recognizer, BinaryMessage binaryFrame, int statusCode) {
        this.recognizer = recognizer;
        this.frame = binaryFrame;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        if (frame != null) {
            byte[] payload = new byte[0];
            // The first 4 bytes of each frame are dropped; a frame of 4 bytes or fewer, say 3,
            // leaves the payload empty and so counts as the end packet.
            if(frame.data.length > 4){
                payload = Arrays.copyOfRange(frame.data, 4, frame.data.length);
            }

            if (payload.length > 0) {

                if(!recognizer.firstPacketSent){
                    if (recognizer.resultListener != null)
                        recognizer.resultListener.onResult(6, payload);
                    recognizer.firstPacketSent = true;
                }else if (recognizer.resultListener != null){
                    this.recognizer.resultListener.onResult(7, payload);
                }

            } else {

                // An empty payload is reported as 8 and ends the session; resetting
                // firstPacketSent, here and on an error end, makes the next session start at 6.
                if (recognizer.resultListener != null)
                    recognizer.resultListener.onResult(8, payload);
                recognizer.finishSession();
                recognizer.firstPacketSent = false;
            }
        } else  if (ErrorCodes.convert(statusCode) != 0) {

            if (recognizer.resultListener != null)
                recognizer.resultListener.onResult(ErrorCodes.convert(statusCode), null);

            this.recognizer.finishSession();
            recognizer.firstPacketSent = false;

        }
    }
}
