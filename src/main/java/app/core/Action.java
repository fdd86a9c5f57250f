/*
 * When invoked, resumes the continuation with a Result holding 0 and returns Unit. Both branches
 * do the same thing, so mode does not change the outcome.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class Action implements LazySupplier {
    public final Continuation continuation;
    public final int mode;

    public Action(Continuation continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = this.continuation;
        switch (i) {
            case 0:
                continuation.resumeWith(0);
                return unit;
            default:
                continuation.resumeWith(0);
                return unit;
        }
    }
}
