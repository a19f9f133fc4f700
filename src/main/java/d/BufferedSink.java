/*
 * Declares a Sink with chainable writes for byte strings, UTF-8 text and whole or partial byte
 * arrays, plus writeAll, which takes every byte of a Source and returns a long.
 */
package d;

import java.io.IOException;

/**
 * Most methods return this sink so calls can be chained. flush is redeclared to throw IOException.
 */
public interface BufferedSink extends Sink {
    long writeAll(Source source) throws IOException;

    BufferedSink write(ByteString byteString);

    BufferedSink writeUtf8(String string);

    Buffer buffer();

    BufferedSink write(byte[] source);

    /**
     * offset and byteCount pick the slice of source to write.
     */
    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink d();

    BufferedSink f(int value);

    @Override
    void flush() throws IOException;

    BufferedSink g(int value);

    BufferedSink h(int value);

    BufferedSink j(long value);

    BufferedSink k(long value);

    BufferedSink l(long value);

    BufferedSink s();
}
