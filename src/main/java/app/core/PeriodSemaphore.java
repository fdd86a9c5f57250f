package app.core;

/**
 * A semaphore that lets at most limit acquires through in each period; endOfPeriod (TaskRunnable3
 * case 0, run by the period's timer) opens the next period and wakes the waiting threads.
 * (commons-lang3's TimedSemaphore keeps its endOfPeriod package-private, so it cannot be run as a task.)
 */
public class PeriodSemaphore {
    private final int limit;
    private int acquireCount;

    public PeriodSemaphore(int limit) {
        this.limit = limit;
    }

    /** Waits while this period's acquires are used up; a limit of 0 or less means no limit. */
    public synchronized void acquire() throws InterruptedException {
        while (limit > 0 && acquireCount >= limit) {
            wait();
        }
        acquireCount++;
    }

    /** Resets the acquire count for a new period and wakes the waiting threads. */
    public synchronized void endOfPeriod() {
        acquireCount = 0;
        notifyAll();
    }
}
