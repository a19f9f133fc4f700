/*
 * Holds a timeout length and an optional deadline, each set through a chainable setter that
 * subclasses may override. Only throwIfReached acts on the values, and it checks just the deadline
 * against the clock.
 */
package d;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout and a deadline. timeoutNanos() is zero for no timeout; the deadline is a
 * System.nanoTime() value.
 */
public class Timeout {
    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    public Timeout() {
    }

    public Timeout timeout(long timeout, TimeUnit unit) {
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public long timeoutNanos() {
        return this.timeoutNanos;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    /**
     * Callers test hasDeadline() first, since asking for an unset deadline throws.
     */
    public long deadlineNanoTime() {
        if (!this.hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return this.deadlineNanoTime;
    }

    public void throwIfReached() throws IOException {
        // Subtracting before comparing keeps the test right when nanoTime wraps past
        // Long.MAX_VALUE; a deadline equal to now already counts as reached.
        if (this.hasDeadline && this.deadlineNanoTime - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
