package app.core;

import java.util.Iterator;

/** A FluentIterable over a plain Iterable: iterates the source that it was given. */
public final class IterableWrapper extends FluentIterable {
    public final Iterable source;

    public IterableWrapper(Iterable delegate, Iterable source) {
        super(delegate);
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
