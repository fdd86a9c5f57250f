/*
 * Works out the exception for this continuation from the stored job's state, and falls back to the
 * parent only when that state gives none.
 */
package app.core;

public final class AwaitContinuation extends ResumableContinuation {
    public final kotlinx.coroutines.c job;

    public AwaitContinuation(kotlinx.coroutines.c awaitJob, ContinuationLike undeclaredCompletion) {
        super(1, undeclaredCompletion);
        this.job = awaitJob;
    }

    @Override
    public final Throwable getContinuationException(kotlinx.coroutines.c parent) {
        Throwable th;
        kotlinx.coroutines.c job = this.job;
        // Reads the job's state through the static a_10 field. A finishing state with a root
        // cause, or a failed state, supplies the cause; anything else falls back to parent.y().
        Object in = kotlinx.coroutines.c.a_10.get(job);
        if ((in instanceof FinishingState) && (th = ((FinishingState) in).rootCause()) != null) {
            return th;
        }
        if (in instanceof FailedState) {
            return ((FailedState) in).cause;
        }
        return parent.y();
    }

    @Override
    public final String lString() {
        return "AwaitContinuation";
    }
}
