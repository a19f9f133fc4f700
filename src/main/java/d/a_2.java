package d;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class a_2 extends z {
    /**
     * Idle limit for the watchdog: 60,000 ms here, and 60,000,000,000 ns in c_4.
     */
    private static final long b = TimeUnit.SECONDS.toMillis(60) ;

    private static final long c_4 = TimeUnit.MILLISECONDS.toNanos(b) ;

    // Sentinel head of the queue, ordered by time left until the timeout fires.
    static a_2 d_4;

    /**
     * e is true while this node is queued. f is the next node. g is the System.nanoTime() value at
     * which it fires.
     */
    private boolean e;

    private a_2 f;

    private long g;

    /**
     * Entering twice without an exit throws. With f_() zero and g_() false, nothing is queued and
     * e stays false.
     */
    public final void c() {
        if(this.e) {
            throw new IllegalStateException("Unbalanced enter/exit");
        } else {
            long timeoutNanos = this.f_();
            boolean hasDeadline = this.g_();
            if(timeoutNanos != 0L || hasDeadline) {
                this.e = true;
                a(this, timeoutNanos, hasDeadline);
            }

        }
    }

    /**
     * The first caller creates the head and starts the watchdog thread.
     */
    private static synchronized void a(a_2 node, long timeoutNanos, boolean hasDeadline) {
        if(d_4 == null) {
            d_4 = new a_2();
            (new d_2()).start();
        }

        long now = System.nanoTime();
        if(timeoutNanos != 0L && hasDeadline) {
            // The earlier of the two wins. With now 1000, timeout 500 and d() 1200, g becomes
            // 1200.
            node.g = now + Math.min(timeoutNanos, node.d() - now);
        } else if(timeoutNanos != 0L) {
            node.g = now + timeoutNanos;
        } else {
            if(!hasDeadline) {
                throw new AssertionError();
            }

            node.g = node.d();
        }

        long remainingNanos = node.g - now;
        a_2 prev = d_4;

        // Keeps the queue sorted by fire time. Equal times go behind the nodes already queued.
        while(prev.f != null && remainingNanos >= prev.f.g - now) {
            prev = prev.f;
        }

        node.f = prev.f;
        prev.f = node;
        // Only a new earliest node shortens the watchdog's wait, so only then is it woken.
        if(prev == d_4) {
            a_2.class.notify();
        }

    }

    /**
     * Clears e before removal, so a later call returns false at once.
     */
    public final boolean e_() {
        if(!this.e) {
            return false;
        } else {
            this.e = false;
            return b(this);
        }
    }

    // Returns true when the node was no longer queued, i.e. its timeout already fired.
    private static synchronized boolean b(a_2 node) {
        for(a_2 prev = d_4; prev != null; prev = prev.f) {
            if(prev.f == node) {
                prev.f = node.f;
                node.f = null;
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the exception thrown on timeout, with the cause chained when one is given.
     */
    protected IOException a(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if(cause != null) {
            e.initCause(cause);
        }

        return e;
    }

    final IOException b(IOException cause) {
        return this.e_()?this.a(cause):cause;
    }

    final void a(boolean throwOnTimeout) throws IOException {
        boolean timedOut = this.e_();
        if(timedOut && throwOnTimeout) {
            throw this.a((IOException)null);
        }
    }

    /**
     * Runs on the watchdog thread, outside the lock, once this node's time has passed.
     */
    protected void a() {
    }

    // Returns the node that timed out, the head after a long idle wait, or null when it only waited.
    static a_2 e() throws InterruptedException {
        // The caller must hold the a_2.class monitor, as wait() requires.
        a_2 first = d_4.f;
        if(first == null) {
            long startNanos = System.nanoTime();
            a_2.class.wait(b);
            return d_4.f == null && System.nanoTime() - startNanos >= c_4?d_4:null;
        } else {
            long waitNanos = first.g - System.nanoTime();
            if(waitNanos > 0L) {
                // wait takes millis plus 0..999999 nanos. For example, 2,500,000 ns becomes 2 ms
                // and 500,000 ns.
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= waitMillis * 1000000L;
                a_2.class.wait(waitMillis, (int)waitNanos);
                // Any wake-up returns null, so the caller re-checks the queue.
                return null;
            } else {
                d_4.f = first.f;
                first.f = null;
                return first;
            }
        }
    }
}
