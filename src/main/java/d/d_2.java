package d;

final class d_2 extends Thread {
    public d_2() {
        super("Okio Watchdog");
        // Daemon, so a pending timeout never keeps the JVM alive.
        this.setDaemon(true);
    }

    public void run() {
        while(true) {
            try {
                while(true) {
                    a_2 timedOut;
                    synchronized(a_2.class) {
                        timedOut = a_2.e();
                        if(timedOut == null) {
                            // Null means the watchdog only waited, so it waits again.
                            continue;
                        }

                        // The head itself comes back after a long idle wait: the watchdog stops.
                        if(timedOut == a_2.d_4) {
                            a_2.d_4 = null;
                            return;
                        }
                    }

                    // Called outside the lock, so a slow hook cannot stall enter and exit.
                    timedOut.a();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
