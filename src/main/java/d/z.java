package d;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout and a deadline. f_() is the timeout in nanoseconds, zero for none; g_() tells whether
 * a deadline is set and d() gives it as a System.nanoTime() value.
 */
public class z {
    private boolean a;
    private long b;
    private long c;

    public z() {
    }

    public z a(long timeout, TimeUnit unit) {
        this.c = unit.toNanos(timeout);
        return this;
    }

    public z a(long deadlineNanoTime) {
        this.a = true;
        this.b = deadlineNanoTime;
        return this;
    }

    public long f_() {
        return this.c;
    }

    public boolean g_() {
        return this.a;
    }

    public long d() {
        if (!this.a) {
            throw new IllegalStateException("No deadline");
        }
        return this.b;
    }

    public void g() throws IOException {
        if (this.a && this.b - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
