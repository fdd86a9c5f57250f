/*
 * A failable long predicate that ignores its value: kind 0 answers false through the library's
 * false predicate, and any other kind answers true.
 */
package app.core;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateAdapter implements FailableLongPredicate {
    public final int kind;

    public LongPredicateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(long value) {
        return this.kind == 0 ? FailableLongPredicate.<RuntimeException>falsePredicate().test(value) : FailableLongPredicate.<RuntimeException>truePredicate().test(value);
    }
}
