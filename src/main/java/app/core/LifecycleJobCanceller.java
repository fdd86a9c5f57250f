/*
 * Ties a coroutine context's Job to an Android Lifecycle: the Job is cancelled as soon as the
 * lifecycle is destroyed. The constructor cancels it right away if the lifecycle is already
 * destroyed. Otherwise onStateChanged does it once the DESTROYED state is reached, and also stops
 * observing. The object also serves as a CoroutineScope over the same context.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleJobCanceller implements CoroutineScope, LifecycleStateListener {
    public final Lifecycle lifecycle;
    public final CoroutineContext coroutineContext;

    public LifecycleJobCanceller(Lifecycle lifecycle, CoroutineContext coroutineContext) {
        // Fails fast on a null context.
        coroutineContext.getClass();
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // The job is found under Job.Key. When none is present, there is nothing
            // to cancel.
            Job job = coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }


    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Lifecycle owner = this.lifecycle;
        // DESTROYED is the lowest lifecycle state, so this holds only once the lifecycle is
        // destroyed.
        if (owner.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            // The observer is removed first, so later events cannot cancel again.
            owner.removeObserver(this);
            Job job = this.coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }


    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

}
