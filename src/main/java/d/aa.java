package d;

import java.util.concurrent.TimeUnit;

/**
 * Every override ignores its arguments and returns this. g() does nothing.
 */
final class aa extends z {
    @Override
    public final void g() {
    }

    @Override
    public final z a(long timeout, TimeUnit unit) {
        return this;
    }

    @Override
    public final z a(long deadlineNanoTime) {
        return this;
    }

    aa() {
    }
}
