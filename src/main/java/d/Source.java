/*
 * Declares where bytes come from; read moves them into a Buffer, and timeout() returns its
 * Timeout.
 */
package d;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source of bytes: read reads up to byteCount bytes into the buffer sink and returns how many, or
 * -1 at the end.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
