package app.core;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Kind 3: run by TaskRunner3 kind 11 under the scheduler's guard: stores the decorated event in
 * the scheduler's event store, then asks its work scheduler for an upload of that context.
 * Kind 0: posted on a HandlerHolder's handler (MediaSessionHolder.onReset); runs its
 * tracks-ended action there.
 */
public final class DispatchTask implements SynchronizationGuard.CriticalSection<Object>, Runnable {
    public final int kind;
    public final Object target;
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final EventInternal event;

    public DispatchTask(int kind, EventScheduler scheduler, TransportContext context, EventInternal event) {
        this.kind = kind;
        this.target = null;
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.scheduler = null;
        this.context = null;
        this.event = null;
    }

    @Override
    public void run() {
        ((HandlerHolder) target).onTracksEnded.run();
    }

    @Override
    public Object execute() {
        scheduler.eventStore.persist(context, event);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
