package d;

import java.io.IOException;

/**
 * Each call is bracketed by c() and a(true). The finally a(false) only exits when an unchecked
 * exception left the node queued.
 */
final class b_2 implements x {
    private x a;
    private a_2 b;

    b_2(a_2 timeout, x sink) {
        this.b = timeout;
        this.a = sink;
    }

    public final void a_(f source, long byteCount) {
        try {
            // Checks byteCount against source.b before anything is written. A bad count throws
            // ArrayIndexOutOfBoundsException.
            ab.a(source.b, 0L, byteCount);
            while (byteCount > 0L) {
                u head = source.a;
                // Each timed write covers up to 64 KiB, counted in the head segment's readable bytes.
                long toWrite = 0L;
                while (toWrite < 65536L) {
                    toWrite += (long) (head.c - head.b);
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                }

                this.b.c();
                try {
                    this.a.a_(source, toWrite);
                    // Counted down only after the inner write has returned.
                    byteCount -= toWrite;
                    this.b.a(true);
                } catch (IOException e) {
                    throw this.b.b(e);
                } finally {
                    this.b.a(false);
                }
            }
        } catch (Throwable t) {
            // Rethrown unchecked, so an IOException escapes without being declared.
            ab.a(t);
        }
    }

    public final void flush() throws IOException {
        this.b.c();

        try {
            this.a.flush();
            this.b.a(true);
        } catch (IOException e) {
            throw this.b.b(e);
        } finally {
            this.b.a(false);
        }
    }

    public final void close() {
        try {
            this.b.c();
            try {
                this.a.close();
                this.b.a(true);
            } catch (IOException e) {
                throw this.b.b(e);
            } finally {
                this.b.a(false);
            }
        } catch (Throwable t) {
            ab.a(t);
        }
    }

    public final z a() {
        return this.b;
    }

    public final String toString() {
        return "AsyncTimeout.sink(" + this.a + ")";
    }
}
