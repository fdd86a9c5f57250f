/*
 * When invoked, resumes the continuation with a Result holding 0 and returns Unit. Both branches
 * do the same thing, so mode does not change the outcome.
 */
package app.core;

import kotlin.Unit;
import kotlin.Result;

public final class Action implements LazySupplier {
    public final ContinuationHandle continuation;
    public final int mode;

    public Action(ContinuationHandle continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ContinuationHandle continuation = this.continuation;
        switch (i) {
            case 0:
                continuation.resumeWith(Result.constructor_impl(0));
                return unit;
            default:
                continuation.resumeWith(Result.constructor_impl(0));
                return unit;
        }
    }
}
