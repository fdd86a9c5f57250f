/*
 * Keeps a start time and a running flag, used in three ways. isRecentlyStarted compares the start
 * time with uptimeMillis and clears it. start2 stamps wall-clock time once and starts a background
 * task. In mode 3, toString formats elapsed nanoseconds in the largest unit that fits. A startTime
 * of Long.MIN_VALUE marks the unset state for reset and the no-argument constructor.
 */
package app.core;

import android.os.SystemClock;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {

    /**
     * Shared mode 0 instance, not running, with a start time one above Long.MIN_VALUE, so it is
     * not treated as unset.
     */
    public static final Stopwatch NONE = new Stopwatch(-9223372036854775807L, false);

    public long startTime;
    public boolean running;

    public final int mode;

    /**
     * Mode 2 with the start time unset.
     */
    public Stopwatch() {
        this.mode = 2;
        startTime = Long.MIN_VALUE;
    }

    /**
     * Consumes the recorded start: reset runs before the check, so a second call returns false.
     * The result is true only for 0 to 500 ms of uptime since startTime. For example, a start at
     * 10,000 checked at 10,300 gives 300 and true, while 10,600 gives 600 and false.
     */
    public boolean isRecentlyStarted() {
        long startTime = this.startTime;
        reset();
        if (startTime != Long.MIN_VALUE) {
            long uptimeMillis = SystemClock.uptimeMillis() - startTime;
            return uptimeMillis >= 0 && uptimeMillis <= 500;
        }
        return false;
    }

    /**
     * While running, later calls change nothing and return the first recorded time until reset
     * clears it.
     */
    public long start2() {
        if (!running) {
            startTime = System.currentTimeMillis();
            running = true;
            new Thread(new BackgroundTask2(this, 25)).start();
        }
        return this.startTime;
    }

    public Stopwatch(long startTime, boolean running) {
        this.mode = 0;
        this.startTime = startTime;
        this.running = running;
    }

    public void reset() {
        startTime = Long.MIN_VALUE;
        running = false;
    }

    /**
     * Leaves startTime at 0 and running false.
     */
    public Stopwatch(int mode) {
        this.mode = mode;
    }
    @Override
    public String toString() {
        // Only mode 3 formats elapsed time; every other mode uses Object's default string.
        switch (mode) {
            case 3: {
                long tSavedTimeNanos = 0L;
                if (running) {
                    long now = System.nanoTime();
                    // While running, elapsed time is nanoTime minus startTime; otherwise it stays
                    // 0 and is shown in nanoseconds.
                    tSavedTimeNanos = (tSavedTimeNanos + now) - startTime;
                }

                // pick the largest unit that fits at least once
                TimeUnit unit = TimeUnit.NANOSECONDS;
                // For example, 90 s is 90,000,000,000 ns. That is under a day and under an hour,
                // but dividing by 60,000,000,000 gives 1, so minutes are chosen.
                if (tSavedTimeNanos / 86400000000000L > 0L) {
                    unit = TimeUnit.DAYS;
                } else if (tSavedTimeNanos / 3600000000000L > 0L) {
                    unit = TimeUnit.HOURS;
                } else if (tSavedTimeNanos / 60000000000L > 0L) {
                    unit = TimeUnit.MINUTES;
                } else if (tSavedTimeNanos / 1000000000L > 0L) {
                    unit = TimeUnit.SECONDS;
                } else if (tSavedTimeNanos / 1000000L > 0L) {
                    unit = TimeUnit.MILLISECONDS;
                } else if (tSavedTimeNanos / 1000L > 0L) {
                    unit = TimeUnit.MICROSECONDS;
                }

                // Continuing the example: 90e9 / 60e9 = 1.5, which %.4g prints to four significant
                // digits as "1.500", giving "1.500 min".
                double value = (double) tSavedTimeNanos / TimeUnit.NANOSECONDS.convert(1, unit);

                // Locale.ROOT keeps the decimal separator a period on every device locale.
                String formatted = String.format(Locale.ROOT, "%.4g", value);

                String unitStr;
                switch (unit) {
                    case NANOSECONDS:
                        unitStr = "ns";
                        break;
                    case MICROSECONDS:
                        unitStr = "μs";
                        break;
                    case MILLISECONDS:
                        unitStr = "ms";
                        break;
                    case SECONDS:
                        unitStr = "s";
                        break;
                    case MINUTES:
                        unitStr = "min";
                        break;
                    case HOURS:
                        unitStr = "h";
                        break;
                    case DAYS:
                        unitStr = "d";
                        break;
                    // The unit is always one of the seven set above, so this branch is not
                    // reached.
                    default:
                        WindowInsetsHelper.preventInstantiation();
                        return null;
                }
                return formatted + " " + unitStr;
            }
            default:
                return super.toString();
        }
    }
}
