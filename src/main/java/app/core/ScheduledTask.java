package app.core;

/** A task a scheduler runs; kind 26 tells the scheduler it finished. */
public class ScheduledTask {
    /** Told when a task is done. */
    public interface Scheduler {
        void onTaskFinished(ScheduledTask task);
    }

    public final Scheduler scheduler;

    public ScheduledTask(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
