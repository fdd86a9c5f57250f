/*
 * Turns one of several source kinds into an Iterator, with mode choosing how source is read when
 * iterator() is called. A mode that doesn't fit the source's type fails with ClassCastException
 * only at that call.
 */
package app.core;

import java.util.Iterator;

public final class IterableAdapter implements SequenceSource {
    public final int mode;
    public final Object source;

    public IterableAdapter(final Object source, final int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0: {
                Object[] array = (Object[]) this.source;
                return new ObjectArrayIterator(array);
            }
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                return new AdapterIterator(this);
            case 3: {
                SuspendBlock block = (SuspendBlock) this.source;
                BuilderIterator iterator = new BuilderIterator();
                // The coroutine is created with the iterator serving as both receiver and
                // completion, and is stored in nextStep for the first advance.
                iterator.nextStep = CoroutineFactory.createUnintercepted(block, iterator, iterator);
                return iterator;
            }
            case 4:
                // The same iterator object is handed back on every call, so this mode can be
                // walked only once.
                return (Iterator) this.source;
            default:
                // Any mode outside 0 to 4 treats source as a CharSequence.
                return new CharSequenceIterator((CharSequence) this.source);
        }
    }
}
