package app.core;

/** Kind 0: reloads a page's list on the UI thread. */
public final class SinkRunnable implements Runnable {
    public final ActivityResultSink sink;
    public final int kind;

    public SinkRunnable(ActivityResultSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void run() {
        sink.reloadList();
    }
}
