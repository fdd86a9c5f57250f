/*
 * A base coroutine that acts as its own continuation and scope. The constructor hands the parent's
 * Job, found under BitmapCodec.sentinelM, to J and stores a context that includes this object.
 * resumeWith wraps a failed Result in CompletedExceptionally before passing it to Q, and gives the
 * returned state to p unless it is JobSymbols.pending. U splits final states into the
 * onExceptionResult and onResult hooks, which subclasses override.
 */
package app.core;

import kotlin.Result;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class CoroutineBase extends kotlinx.coroutines.c implements ContinuationCallback, CompletableScope {
    public final CoroutineContext context;

    public CoroutineBase(CoroutineContext parentContext, boolean active) {
        super(active);
        this.J((Job) parentContext.get(BitmapCodec.sentinelM));
        // J receives the parent job before this context is formed; because the stored context
        // includes this object, code using getContext or getCoroutineContext sees this coroutine
        // as its element.
        this.context = parentContext.plus(this);
    }

    @Override
    public final void I(CompletionHandlerException ex) {
        // Exceptions thrown by completion handlers are routed through
        // SafeParcelWriter.handleException with this coroutine's context.
        SafeParcelWriter.handleException(ex, this.context);
    }

    @Override
    public final void U(Object state) {
        if (state instanceof CompletedExceptionally) {
            CompletedExceptionally ce = (CompletedExceptionally) state;
            Throwable throwable = ce.cause;
            // The handled flag is true only when the handledUpdater field of the
            // CompletedExceptionally equals 1.
            boolean flag = CompletedExceptionally.handledUpdater.get(ce) == 1;
            this.onExceptionResult(throwable, flag);
            return;
        }
        this.onResult(state);
    }

    public void onExceptionResult(Throwable throwable, boolean handled) {
    }

    public void onResult(Object result) {
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable ex = Result.exceptionOrNull_impl(result);
        // A successful result passes through unchanged; a failure becomes a CompletedExceptionally
        // with handled set to false.
        Object value = ex == null ? result : new CompletedExceptionally(ex, false);

        Object state = this.Q(value);
        // For the pending state p is not called.
        if (state == JobSymbols.pending) {
            return;
        }
        this.p(state);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String v() {
        return this.getClass().getSimpleName() + " was cancelled";
    }
}
