package app.core;

/**
 * Steps through min..max inclusive; the first next() lands on min.
 */
public abstract class BoundedLongIterator implements StepIterator {
    public final long min;
    public final long max;
    public long current;

    public BoundedLongIterator(final long min, final long max) {
        this.min = min;
        this.max = max;
        // For min 3 and max 5, next() returns true at 3, 4 and 5, then false at 6.
        this.current = min - 1;
    }

    // Hands off to NoSuchElementThrower when current lies outside [min, max].
    public final void checkInRange() {
        final long current = this.current;
        if (current >= min && current <= this.max) {
            return;
        }
        NoSuchElementThrower.raise();
    }

    @Override
    public final boolean next() {
        // current keeps growing past max, so checkInRange fails after next() has returned false.
        ++this.current;
        return this.current <= this.max;
    }

}
