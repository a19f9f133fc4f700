package d;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source of bytes: a reads up to byteCount bytes into the buffer sink and returns how many, or
 * -1 at the end.
 */
public interface y extends Closeable {
    long a(f sink, long byteCount) throws IOException;

    z a();
}
