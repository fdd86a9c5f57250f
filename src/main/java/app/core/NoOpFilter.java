package app.core;

import java.util.function.Predicate;

/** A filter that lets everything through. */
public final class NoOpFilter implements Predicate<Object> {
    @Override
    public boolean test(Object value) {
        return true;
    }
}
