package app.core;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules transport events: on its executor, TaskRunner3 kind 11 finds the event's backend,
 * decorates the event and stores it under the guard for upload.
 */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public EventScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    public void schedule(TransportContext context, EventInternal event, TransportScheduleCallback callback) {
        executor.execute(new TaskRunner3(this, context, callback, event));
    }
}
