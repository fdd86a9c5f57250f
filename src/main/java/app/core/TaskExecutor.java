package app.core;

// The app's background work handed off the caller's thread (ScanTask2's start and its scan), on the shared pool
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        AppExecutors.execute(task);
    }
}
