package app.core;

/**
 * Hands a finished folder load to its page on the main thread (FinishCallback, mode 0).
 */
public final class CompletionCallback implements Runnable {
    public final ActivityResultSink sink;

    public CompletionCallback(ActivityResultSink sink) {
        this.sink = sink;
    }

    @Override
    public void run() {
        FileLoadTask task = sink.loader;
        if (task != null) {
            sink.mainHandler.post(new FinishCallback(sink, task, 0));
        }
    }
}
