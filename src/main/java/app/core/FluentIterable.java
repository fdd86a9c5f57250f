/*
 * Iterable base that may wrap another iterable: from returns an existing FluentIterable unchanged
 * or wraps the argument in IterableWrapper, and toString joins the wrapped iterable, or this one
 * when nothing is wrapped.
 */
package app.core;

import com.google.common.base.Optional;

public abstract class FluentIterable   implements Iterable  {
    public final Optional<Iterable<?>> optionalIterable;

    public FluentIterable() {
        this.optionalIterable = Optional.absent();
    }

    /**
     * Guava's Optional.of rejects null, so a null iterable fails here.
     */
    public FluentIterable(Iterable<?> iterable) {
        this.optionalIterable = Optional.of(iterable);
    }

    public static FluentIterable from(Iterable iterable) {
        return iterable instanceof FluentIterable ? (FluentIterable) iterable : new IterableWrapper(iterable, iterable);
    }
    @Override
    public final String toString() {
        return ColorMath.joinToString((Iterable) optionalIterable.or(this));
    }
}
