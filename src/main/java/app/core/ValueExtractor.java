/*
 * Guava function that, depending on kind, unwraps an AtomicLong into its current value (kind 0) or
 * wraps a map in an unmodifiable view (any other kind).
 */
package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ValueExtractor implements com.google.common.base.Function {
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object arg) {
        Object result;
        switch (kind) {
            case 0:
                result = ((AtomicLong) arg).get();
                break;
            default:
                // The view reflects later changes to the underlying map, and a null map throws
                // NullPointerException.
                result = Collections.unmodifiableMap((Map) arg);
                break;
        }
        return result;
    }
}
