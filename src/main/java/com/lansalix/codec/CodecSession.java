/*
 * Wraps the shared native codec instance, with one field for an encoder handle and one for a
 * decoder handle, where zero means not created. open creates the requested side, encode uses the
 * encoder handle to write a length-prefixed frame, and release destroys whichever handles exist.
 * Release resets each handle to zero, so calling it again does nothing.
 */
package com.lansalix.codec;

import com.nlspeech.nlscodec.NlsCodec2;

public final class CodecSession
{
    private NlsCodec2 codec = NlsCodec2.getInstance();
    private long encoderHandle = 0;
    private long decoderHandle = 0;

    // The first byte of the output holds the encoded length, followed by the encoded data.
    public final int encode(short[] pcmData, byte[] buffer)
    {
        // Stays zero when the encoder was never opened or buffer is null, so the caller gets 0
        // bytes written instead of an exception.
        int numBytes = 0;
        boolean isOpen = encoderHandle != 0;
        if(isOpen && buffer != null) {
            byte[] encoded = new byte[buffer.length];
            int bytesEncoded = this.codec.encode(this.encoderHandle,
                    pcmData, 0, encoded);
            buffer[0] = (byte) bytesEncoded;
            System.arraycopy(encoded, 0, buffer, 1, bytesEncoded);
            // Counts the length byte as well: 20 encoded bytes give buffer[0] = 20, the data in
            // buffer[1..20], and a return of 21.
            numBytes = bytesEncoded + 1;
        }
        return numBytes;
    }

    public final void release()
    {
        if(this.encoderHandle != 0) {
            this.codec.destroyEncoder(this.encoderHandle);
            this.encoderHandle = 0;
        }

        if(this.decoderHandle != 0) {
            this.codec.destroyDecoder(this.decoderHandle);
            this.decoderHandle = 0;
        }
    }

    public final boolean open(boolean bEncoder)
    {
        if(bEncoder) {
            // Only the requested side is created, and a false return leaves that handle at zero.
            this.encoderHandle = this.codec.createEncoder();
            if(this.encoderHandle == 0) {
                return false;
            }
        } else {
            this.decoderHandle = this.codec.createDecoder();
            if(this.decoderHandle == 0) {
                return false;
            }
        }

        return true;
    }
}
