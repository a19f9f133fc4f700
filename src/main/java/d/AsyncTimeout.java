/*
 * Tracks timeouts for blocking operations in one process-wide linked queue, sorted by fire time
 * and guarded by the AsyncTimeout.class monitor. enter() works out the fire time from timeoutNanos
 * and the deadline and links the node in; exit() unlinks it and reports whether it was already
 * gone, meaning it timed out. The first scheduled node creates the head and starts a Watchdog
 * thread. awaitTimeout hands expired nodes from the front of the queue to its caller, and
 * timedOut() is the hook for them. Every enter must be matched by an exit.
 */
package d;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
    /**
     * How long an empty queue is waited on before awaitTimeout reports idleness.
     */
    private static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60) ;

    /**
     * The same span in nanoseconds, for comparing against System.nanoTime() differences.
     */
    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS) ;

    // Sentinel head of the queue, ordered by time left until the timeout fires.
    static AsyncTimeout head;

    /**
     * Set by enter and cleared by exit; it blocks a second enter and makes an extra exit return
     * false.
     */
    private boolean inQueue;

    /**
     * Link to the next later node; null at the tail.
     */
    private AsyncTimeout next;

    // The System.nanoTime() value at which it fires.
    private long timeoutAt;

    /**
     * Entering twice without an exit throws. With no timeout and no deadline, nothing is queued.
     */
    public final void enter() {
        if(this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        } else {
            long timeoutNanos = this.timeoutNanos();
            boolean hasDeadline = this.hasDeadline();
            // A timeout of 0 means none, so a node with neither a timeout nor a deadline is never
            // queued and its exit returns false.
            if(timeoutNanos != 0L || hasDeadline) {
                this.inQueue = true;
                scheduleTimeout(this, timeoutNanos, hasDeadline);
            }

        }
    }

    /**
     * The first caller creates the head and starts the watchdog thread.
     */
    private static synchronized void scheduleTimeout(AsyncTimeout node, long timeoutNanos, boolean hasDeadline) {
        // The head is a bare node that only anchors the list and is never timed itself.
        if(head == null) {
            head = new AsyncTimeout();
            (new Watchdog()).start();
        }

        long now = System.nanoTime();
        if(timeoutNanos != 0L && hasDeadline) {
            // The earlier of the two wins. With now 1000, timeout 500 and deadline 1200, timeoutAt
            // becomes 1200.
            node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
        } else if(timeoutNanos != 0L) {
            node.timeoutAt = now + timeoutNanos;
        } else {
            // enter only calls this when a timeout or a deadline is set, so reaching here without
            // a deadline fails loudly.
            if(!hasDeadline) {
                throw new AssertionError();
            }

            node.timeoutAt = node.deadlineNanoTime();
        }

        // Positions are compared as differences from now, so the order stays right even if
        // nanoTime values wrap. With queued times now+100 and now+300, a node at now+200 is linked
        // between them.
        long remainingNanos = node.timeoutAt - now;
        AsyncTimeout prev = head;

        // Keeps the queue sorted by fire time. Equal times go behind the nodes already queued.
        while(prev.next != null && remainingNanos >= prev.next.timeoutAt - now) {
            prev = prev.next;
        }

        node.next = prev.next;
        prev.next = node;
        // Only a new earliest node shortens the watchdog's wait, so only then is it woken.
        if(prev == head) {
            AsyncTimeout.class.notify();
        }

    }

    /**
     * Clears inQueue before removal, so a later call returns false at once.
     */
    public final boolean exit() {
        // Exiting without an enter, or after a queue-less enter, reports no timeout.
        if(!this.inQueue) {
            return false;
        } else {
            this.inQueue = false;
            return cancelScheduledTimeout(this);
        }
    }

    // Returns true when the node was no longer queued, i.e. its timeout already fired.
    private static synchronized boolean cancelScheduledTimeout(AsyncTimeout node) {
        for(AsyncTimeout prev = head; prev != null; prev = prev.next) {
            // Found still queued, so it has not fired: unlink it and report false.
            if(prev.next == node) {
                prev.next = node.next;
                node.next = null;
                return false;
            }
        }

        // Not in the queue, so awaitTimeout had already taken it off: report true.
        return true;
    }

    /**
     * Builds the exception thrown on timeout, with the cause chained when one is given.
     */
    protected IOException newTimeoutException(IOException cause) {
        // InterruptedIOException is an IOException, so callers can throw it wherever IOException
        // is expected.
        InterruptedIOException e = new InterruptedIOException("timeout");
        if(cause != null) {
            e.initCause(cause);
        }

        return e;
    }

    final IOException exit(IOException cause) {
        // If timed out, the cause is wrapped in a new timeout exception; otherwise the cause is
        // returned unchanged for the caller to throw.
        return this.exit()?this.newTimeoutException(cause):cause;
    }

    final void exit(boolean throwOnTimeout) throws IOException {
        boolean timedOut = this.exit();
        // Throws only if both timed out and asked to; exit(false) just unlinks.
        if(timedOut && throwOnTimeout) {
            throw this.newTimeoutException((IOException)null);
        }
    }

    /**
     * Runs on the watchdog thread, outside the lock, once this node's time has passed.
     */
    protected void timedOut() {
    }

    // Returns the node that timed out, the head after a long idle wait, or null when it only waited.
    static AsyncTimeout awaitTimeout() throws InterruptedException {
        // The caller must hold the AsyncTimeout.class monitor, as wait() requires.
        AsyncTimeout first = head.next;
        // With an empty queue, wait for scheduleTimeout's notify or for the idle span to pass.
        if(first == null) {
            long startNanos = System.nanoTime();
            AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
            // A notify wakes it early and yields null; only a queue still empty after a full 60
            // seconds yields head.
            return head.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS?head:null;
        } else {
            long waitNanos = first.timeoutAt - System.nanoTime();
            if(waitNanos > 0L) {
                // wait takes millis plus 0..999999 nanos. For example, 2,500,000 ns becomes 2 ms
                // and 500,000 ns.
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= waitMillis * 1000000L;
                // Returns early when notify reports a new earliest node.
                AsyncTimeout.class.wait(waitMillis, (int)waitNanos);
                // Any wake-up returns null, so the caller re-checks the queue.
                return null;
            } else {
                // The first node has expired: unlink it and hand it over, leaving exit to find it
                // gone.
                head.next = first.next;
                first.next = null;
                return first;
            }
        }
    }
}
