package app.core;

/** Counts outstanding holders; the last one to let go signals waiters (BackgroundTask2 case 18). */
public final class ReferenceCounter {
    public final Object lock = new Object();
    public boolean released;
    public long count;
    public Throwable error;
    public boolean done;

    public ReferenceCounter(long count) {
        this.count = count;
    }

    public void notifyDone() {
        synchronized (lock) {
            done = true;
            lock.notifyAll();
        }
    }

    /** Waits until the count reaches zero; an over-release is thrown here. */
    public void await() throws Throwable {
        synchronized (lock) {
            while (!done && error == null) {
                lock.wait();
            }
            if (error != null) {
                throw error;
            }
        }
    }
}
