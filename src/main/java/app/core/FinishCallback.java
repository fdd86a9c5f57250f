package app.core;

/**
 * Shows the outcome of a folder load on its page (ActivityResultSink.handleLoadResult).
 */
public final class FinishCallback implements Runnable {
    public final ActivityResultSink sink;
    public final FileLoadTask task;
    public final int mode;

    public FinishCallback(ActivityResultSink sink, FileLoadTask task, int mode) {
        this.sink = sink;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        ActivityResultSink.handleLoadResult(sink, task, mode, task.file == null ? null : task.file.getPath());
    }
}
