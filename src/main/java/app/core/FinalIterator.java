/*
 * Abstract base for raw iterators whose remove always throws UnsupportedOperationException and
 * cannot be overridden.
 */
package app.core;

import java.util.Iterator;

public abstract class FinalIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
