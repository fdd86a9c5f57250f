/*
 * Routes every call to ThreadLocalRandom.current(), so each thread uses its own generator and this
 * object keeps no random state of its own.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSupplier {
    @Override
    public final Random getImpl() {
        Random current = ThreadLocalRandom.current();

        return current;
    }

    @Override
    public final double nextDouble(double until) {
        return ThreadLocalRandom.current().nextDouble(until);
    }

    @Override
    public final int nextInt(int origin, int bound) {
        // origin is inclusive and bound exclusive; an origin not below bound throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public final long nextLong(long from, long bound) {
        return ThreadLocalRandom.current().nextLong(from, bound);
    }

    @Override
    public final long nextLong(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    public ThreadLocalRandomSource() {
        super(0);
    }
}
