package app.core;

import java.util.Iterator;

/**
 * Base for iterators without removal; subclasses supply hasNext and next.
 */
public abstract class UnmodifiableIterator implements Iterator {
    /**
     * Removal is unsupported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
