/*
 * Turns a buffered reader into a read-only iterator over its lines by reading one line ahead.
 * hasNext fills a one-line cache, next hands that line out and clears the cache, and a flag stops
 * any further reads once the input has ended.
 */
package app.core;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    public String nextLine;
    public boolean endReached;
    public final ReaderHolder source;

    @Override
    public final boolean hasNext() {
        try {
            // Reads only when the cache is empty, so calling hasNext repeatedly consumes no extra
            // lines.
            if (this.nextLine == null && !this.endReached) {
                this.nextLine = ((BufferedReader) source.reader).readLine();
                if (this.nextLine == null) {
                    // Once readLine returns null, the reader is never read again.
                    this.endReached = true;
                }
            }
            return this.nextLine != null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            NoSuchElementThrower.fail();
            return null;
        }
        String line = this.nextLine;
        // Clearing the cache makes the next hasNext call read a fresh line.
        this.nextLine = null;
        return line;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public LineIterator(ReaderHolder source) {
        this.source = source;
    }

    // Rethrows checked exceptions (e.g. from readLine) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
