/*
 * Mutable timeout and deadline settings. timeout stores a non-negative millisecond count as
 * nanoseconds, and deadline stores an absolute System.nanoTime value. throwIfReached throws
 * InterruptedIOException when the thread is interrupted or a set deadline has passed. The setters
 * return this so calls can be chained.
 */
package app.core;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final NoTimeout NONE = new NoTimeout();
    public boolean hasDeadline;
    public long deadlineNanos;
    public long timeoutNanos;

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    public Timeout timeout(long j) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (j >= 0) {
            this.timeoutNanos = unit.toNanos(j);
            return this;
        }
        // A negative value goes to Checks.failArgument, and the null return is reached only if
        // that call returns.
        Checks.failArgument(Texts.join(j, "timeout < 0: "));
        return null;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    public long deadlineNanoTime() {
        if (this.hasDeadline) {
            return this.deadlineNanos;
        }
        Checks.failState("No deadline");
        return 0L;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        // Subtracting before comparing keeps the check correct across nanoTime wraparound. For
        // example, deadline 100 and now 150 give -50, so the deadline counts as reached.
        if (this.hasDeadline && this.deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout deadline(long duration) {
        this.hasDeadline = true;
        // The value is stored as given and compared directly with System.nanoTime, so it must be
        // an absolute nanoTime, not a length of time.
        this.deadlineNanos = duration;
        return this;
    }
}
