package d;

import java.io.IOException;

final class c_2 implements y {
    private a_2 b;
    private y a;

    c_2(a_2 timeout, y source) {
        this.b = timeout;
        this.a = source;
    }

    /**
     * If the timeout fired during the read, a(true) throws even when the read itself succeeded.
     */
    public final long a(f sink, long byteCount) throws IOException {
        this.b.c();

        try {
            long result = this.a.a(sink, byteCount);
            this.b.a(true);
            return result;
        } catch (IOException e) {
            throw this.b.b(e);
        } finally {
            this.b.a(false);
        }
    }

    /**
     * close never calls c(), so a(true) returns false and close is never timed.
     */
    public final void close() throws IOException {
        try {
            this.a.close();
            this.b.a(true);
        } catch (IOException e) {
            throw this.b.b(e);
        } finally {
            this.b.a(false);
        }
    }

    public final z a() {
        return this.b;
    }

    public final String toString() {
        return "AsyncTimeout.source(" + this.a + ")";
    }
}
