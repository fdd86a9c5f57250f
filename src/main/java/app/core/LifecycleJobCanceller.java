package app.core;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

/**
 * Cancels the job in coroutineContext once lifecycle is DESTROYED, and stops observing at that
 * point.
 */
public final class LifecycleJobCanceller extends LifecycleScope implements LifecycleStateListener {
    public final AppLifecycle lifecycle;
    public final JobContext coroutineContext;

    public LifecycleJobCanceller(AppLifecycle lifecycle, JobContext coroutineContext) {
        super();
        coroutineContext.getClass();
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // Already destroyed at construction means the job is cancelled at once.
        if (((LifecycleStateHolder) lifecycle).state == Lifecycle$State.DESTROYED) {
            // The job is found under BitmapCodec.sentinelM. When none is present, there is nothing
            // to cancel.
            CancellableJob job = (CancellableJob) coroutineContext.get(BitmapCodec.sentinelM);
            if (job != null) {
                job.cancel(null);
            }
        }
    }


    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle$Event event) {
        AppLifecycle owner = this.lifecycle;
        // DESTROYED is the lowest Lifecycle.State, so "<= 0" matches DESTROYED only.
        if (((LifecycleStateHolder) owner).state.compareTo(Lifecycle$State.DESTROYED) <= 0) {
            owner.removeObserver(this);
            CancellableJob job = (CancellableJob) this.coroutineContext.get(BitmapCodec.sentinelM);
            if (job != null) {
                job.cancel(null);
            }
        }
    }


    @Override
    public final JobContext getContext() {
        return this.coroutineContext;
    }

}
