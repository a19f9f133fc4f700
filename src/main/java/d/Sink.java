/*
 * Declares where bytes go; as Closeable and Flushable it is closed and flushed.
 */
package d;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A sink of bytes: write takes byteCount bytes from the buffer source.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount) throws IOException;

    Timeout timeout();
}
