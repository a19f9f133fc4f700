/*
 * A daemon thread that loops, under the AsyncTimeout class lock, asking awaitTimeout for the next
 * timed-out entry and then calling its timedOut hook outside the lock. It ends only when
 * awaitTimeout hands back AsyncTimeout.head, which it clears first.
 */
package d;

final class Watchdog extends Thread {
    public Watchdog() {
        super("Okio Watchdog");
        // Daemon, so a pending timeout never keeps the JVM alive.
        this.setDaemon(true);
    }

    public void run() {
        // An interrupt leaves the inner loop and this loop enters it again, so the thread ends
        // only through the head check.
        while(true) {
            try {
                while(true) {
                    AsyncTimeout timedOut;
                    // The lock covers both awaitTimeout and clearing head, so other code locking
                    // the class sees them as one step.
                    synchronized(AsyncTimeout.class) {
                        timedOut = AsyncTimeout.awaitTimeout();
                        if(timedOut == null) {
                            // Null means the watchdog only waited, so it waits again.
                            continue;
                        }

                        // The head itself comes back after a long idle wait: the watchdog stops.
                        if(timedOut == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }

                    // Called outside the lock, so a slow hook cannot stall enter and exit.
                    timedOut.timedOut();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
