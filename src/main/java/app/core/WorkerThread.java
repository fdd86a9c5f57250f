package app.core;

/** A background thread a dialog can cancel: cancelled is set before it is interrupted. */
public class WorkerThread extends Thread {
    public volatile boolean cancelled;

    public WorkerThread(Runnable work, String name) {
        super(work, name);
    }
}
