/*
 * Declares a Source with reads into byte arrays and buffers, reads that return strings, byte
 * strings and single bytes, a search for a byte value and a range comparison, plus buffer() for
 * the Buffer behind it.
 */
package d;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Every method declares IOException except buffer() and p().
 */
public interface BufferedSource extends Source {

    int read(byte[] sink, int offset, int byteCount) throws IOException;

    long indexOf(byte value) throws IOException;

    String readString(Charset charset) throws IOException;

    void a(long byteCount) throws IOException;

    /**
     * Fills the whole array, whereas read above returns an int count of the bytes it placed.
     */
    void readFully(byte[] sink) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    void readFully(Buffer sink, long byteCount) throws IOException;

    Buffer buffer();

    ByteString readByteString(long byteCount) throws IOException;

    boolean exhausted() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    void f(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short h() throws IOException;

    int i() throws IOException;

    long j() throws IOException;

    short k() throws IOException;

    int l() throws IOException;

    long m() throws IOException;

    String p();

}
