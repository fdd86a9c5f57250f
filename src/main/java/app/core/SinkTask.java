package app.core;

/**
 * Hands one scanned batch to a sink on the scanner's executor (kind 0).
 */
public final class SinkTask implements Runnable {
    private final int kind;
    private final IndexSink sink;
    private final ScanBatch batch;

    public SinkTask(int kind, IndexSink sink, ScanBatch batch) {
        this.kind = kind;
        this.sink = sink;
        this.batch = batch;
    }

    @Override
    public void run() {
        if (kind == 0) {
            sink.onBatch(batch);
        }
    }
}
