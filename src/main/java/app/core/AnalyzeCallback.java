package app.core;

/**
 * Follows the storage analysis of a task (kind 1), registered in ListenerRegistry: each result
 * type that comes in has the task's holder (WrapperHolder kind 5) show it on the main thread.
 */
public final class AnalyzeCallback implements AnalysisCallback {
    private final AnalyzeTask task;
    private final int kind;

    public AnalyzeCallback(AnalyzeTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(int type, String path, boolean done) {
        if (kind == 1 && task.holder != null) {
            AppExecutors.post(task.holder);
        }
    }
}
