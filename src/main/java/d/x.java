package d;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A sink of bytes: a_ writes byteCount bytes taken from the buffer source.
 */
public interface x extends Closeable, Flushable {
    void a_(f source, long byteCount) throws IOException;

    z a();
}
