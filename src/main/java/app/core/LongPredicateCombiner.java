/*
 * Joins two long predicates into one with either and or or, chosen by an int mode fixed at
 * construction. test builds the combined predicate anew on every call and runs it on the input.
 */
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
        // Mode 0 is and; every other value, not only 1, falls through to or. Both test first, then
        // second, with input.
        switch (mode) {
            case 0:
                // The casts fix the thrown type as RuntimeException, so and/or need no checked
                // throws clause. With and, second runs only when first passes; with or, it runs
                // only when first fails.
                return ((FailableLongPredicate<RuntimeException>) first).and((FailableLongPredicate<RuntimeException>) second).test(input);
            default:
                return ((FailableLongPredicate<RuntimeException>) first).or((FailableLongPredicate<RuntimeException>) second).test(input);
        }
    }
}
