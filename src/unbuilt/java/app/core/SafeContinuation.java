/*
 * Wraps a continuation so that it is resumed at most once, and lets the caller learn whether a
 * result arrived before it asked. The result field moves atomically between UNDECIDED,
 * COROUTINE_SUSPENDED, RESUMED and a delivered value. If resumeWith runs first, the value is
 * stored and getOrThrow returns it directly. If getOrThrow runs first, it marks the state
 * suspended, and a later resumeWith forwards the value to the delegate instead.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SafeContinuation implements ContinuationCallback, CallerFrame {

    /**
     * Every state change goes through compareAndSet on this updater, so a concurrent getOrThrow
     * and resumeWith cannot both win the same transition.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public final ContinuationCallback delegate;

    /**
     * Holds a state marker or the delivered value, and that value may be a Result.Failure.
     */
    private volatile Object result;

    public SafeContinuation(ContinuationCallback delegate) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = delegate;
        this.result = undecided;
    }

    /**
     * Returns a value already delivered; otherwise it switches UNDECIDED to COROUTINE_SUSPENDED
     * and returns that marker, so a later resume goes to the delegate.
     */
    public final Object getOrThrow() {
        Object state = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        if (state == undecided) {
            AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                if (updater.compareAndSet(this, undecided, suspended)) {
                    return suspended;
                }
            } while (updater.get(this) == undecided);
            state = this.result;
        }
        CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
        // RESUMED means the value was already handed to the delegate, so the caller is still told
        // to suspend.
        if (state == resumed) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        if (state instanceof Result.Failure) {
            // A stored failure is rethrown as-is, even when its exception is checked.
            throw SafeContinuation.<RuntimeException>sneakyThrow(((Result.Failure) state).exception);
        }
        return state;
    }

    @Override // app.core.CallerFrame
    public final CallerFrame getCallerFrame() {
        ContinuationCallback continuationCallback = this.delegate;
        if (continuationCallback instanceof CallerFrame) {
            return (CallerFrame) continuationCallback;
        }
        return null;
    }

    @Override // app.core.ContinuationCallback
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override // app.core.ContinuationCallback
    public final void resumeWith(Object result) {
        // A failed compareAndSet means another thread changed the state, so each pass re-reads it
        // before deciding.
        while (true) {
            Object state = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (state != undecided) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any state besides UNDECIDED or COROUTINE_SUSPENDED means a value was already
                // delivered, so a second resume is logged and dropped.
                if (state != suspended) {
                    Logger2.error("Already resumed");
                    return;
                }
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
                do {
                    // Only the thread that wins the switch from suspended to RESUMED forwards the
                    // result, so the delegate is resumed at most once.
                    if (updater.compareAndSet(this, suspended, resumed)) {
                        this.delegate.resumeWith(result);
                        return;
                    }
                } while (updater.get(this) == suspended);
                continue;
            }
            // Before getOrThrow has run, the value is stored for it to return, and the delegate is
            // not called.
            if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
                return;
            }
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SafeContinuation for ");
        sb.append(this.delegate);
        return sb.toString();
    }

    // Rethrows a stored Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
