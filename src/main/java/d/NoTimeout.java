/*
 * A Timeout that never expires: the setters skip the inherited fields, so hasDeadline() stays
 * false and timeoutNanos() stays zero.
 */
package d;

import java.util.concurrent.TimeUnit;

/**
 * Every override ignores its arguments and returns this. throwIfReached() does nothing.
 */
final class NoTimeout extends Timeout {
    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    NoTimeout() {
    }
}
