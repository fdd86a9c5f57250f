/*
 * Adapts a primitive byte source to java.util.Iterator. next boxes the subclass's nextByte result,
 * and remove always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    public abstract byte nextByte();
}
