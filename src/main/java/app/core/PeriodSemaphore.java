package app.core;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.TimedSemaphore;

/** A TimedSemaphore whose end of period can also be run as a task (TaskRunnable3 case 0). */
public class PeriodSemaphore extends TimedSemaphore {
    public PeriodSemaphore(long timePeriod, TimeUnit timeUnit, int limit) {
        super(timePeriod, timeUnit, limit);
    }

    /** Resets the acquire count for a new period and wakes the waiting threads. */
    @Override
    public synchronized void endOfPeriod() {
        super.endOfPeriod();
    }
}
