/*
 * Wraps a Source so every read runs between enter() and exit() on one AsyncTimeout, which is also
 * the Timeout that timeout() returns. Reads and close pass straight to the wrapped source; only
 * the calls around them differ.
 */
package d;

import java.io.IOException;

final class AsyncTimeoutSource implements Source {
    private AsyncTimeout timeout;
    private Source source;

    AsyncTimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    /**
     * If the timeout fired during the read, exit(true) throws even when the read itself succeeded.
     */
    public final long read(Buffer sink, long byteCount) throws IOException {
        this.timeout.enter();

        try {
            long result = this.source.read(sink, byteCount);
            this.timeout.exit(true);
            return result;
        } catch (IOException e) {
            // exit(e) returns the exception to throw in place of the caught one.
            throw this.timeout.exit(e);
        } finally {
            // Runs on every path, after the return or throw above has been decided.
            this.timeout.exit(false);
        }
    }

    /**
     * close never calls enter(), so exit(true) returns false and close is never timed.
     */
    public final void close() throws IOException {
        try {
            this.source.close();
            this.timeout.exit(true);
        } catch (IOException e) {
            throw this.timeout.exit(e);
        } finally {
            this.timeout.exit(false);
        }
    }

    public final Timeout timeout() {
        return this.timeout;
    }

    public final String toString() {
        return "AsyncTimeout.source(" + this.source + ")";
    }
}
