/*
 * Wraps an inner Sink so that every write chunk, flush and close runs between enter and exit on
 * one AsyncTimeout. When the timeout has fired, exit turns the outcome into an
 * InterruptedIOException.
 */
package d;

import java.io.IOException;

/**
 * Each call is bracketed by enter() and exit(true). The finally exit(false) only exits when an
 * unchecked exception left the node queued.
 */
final class AsyncTimeoutSink implements Sink {
    private Sink sink;
    private AsyncTimeout timeout;

    AsyncTimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    public final void write(Buffer source, long byteCount) {
        try {
            // Checks byteCount against source.size before anything is written. A bad count throws
            // ArrayIndexOutOfBoundsException.
            Util.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0L) {
                Segment head = source.head;
                // Each timed write covers up to 64 KiB, counted in the head segment's readable bytes.
                long toWrite = 0L;
                while (toWrite < 65536L) {
                    toWrite += (long) (head.limit - head.pos);
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                }

                this.timeout.enter();
                try {
                    // The inner sink takes the bytes from source, so the next pass sees a new
                    // source.head.
                    this.sink.write(source, toWrite);
                    // Counted down only after the inner write has returned.
                    byteCount -= toWrite;
                    // Throws the timeout exception if the timeout fired meanwhile, even when the
                    // write itself succeeded.
                    this.timeout.exit(true);
                } catch (IOException e) {
                    // A failure while timed out is replaced by the timeout exception, with the
                    // failure as its cause; otherwise the original is rethrown.
                    throw this.timeout.exit(e);
                } finally {
                    this.timeout.exit(false);
                }
            }
        } catch (Throwable t) {
            // Rethrown unchecked, so an IOException escapes without being declared.
            Util.sneakyRethrow(t);
        }
    }

    /**
     * Unlike write and close, flush declares IOException and throws it directly.
     */
    public final void flush() throws IOException {
        this.timeout.enter();

        try {
            this.sink.flush();
            this.timeout.exit(true);
        } catch (IOException e) {
            throw this.timeout.exit(e);
        } finally {
            this.timeout.exit(false);
        }
    }

    public final void close() {
        try {
            this.timeout.enter();
            try {
                this.sink.close();
                this.timeout.exit(true);
            } catch (IOException e) {
                throw this.timeout.exit(e);
            } finally {
                this.timeout.exit(false);
            }
        } catch (Throwable t) {
            // As in write, checked exceptions leave close without being declared.
            Util.sneakyRethrow(t);
        }
    }

    public final Timeout timeout() {
        return this.timeout;
    }

    public final String toString() {
        return "AsyncTimeout.sink(" + this.sink + ")";
    }
}
