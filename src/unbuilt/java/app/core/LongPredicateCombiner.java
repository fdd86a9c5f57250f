package app.core;

import org.apache.commons.lang3.function.FailableLongPredicate;

/** @noinspection ALL*/
public final class LongPredicateCombiner implements FailableLongPredicate {
    public final int mode;
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public LongPredicateCombiner(FailableLongPredicate first, FailableLongPredicate second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(long input) {
        int mode = this.mode;
        FailableLongPredicate second = this.second;
        FailableLongPredicate first = this.first;
        // Mode 0 calls d; every other value, not only 1, falls through to a. Both get first, then
        // second, then input.
        switch (mode) {
            case 0:
                return FailableLongPredicate.d(first, second, input);
            default:
                return FailableLongPredicate.a(first, second, input);
        }
    }
}
