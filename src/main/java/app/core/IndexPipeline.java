package app.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues scanned batches and drains them into a sink on a worker (AlbumArtLoader kind 4); an
 * end-of-stream batch stops the worker.
 */
public final class IndexPipeline {
    public final IndexSink sink;
    public final BlockingQueue<ScanBatch> queue = new LinkedBlockingQueue<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The caller and the worker meet at the start and at the end. */
    public final CyclicBarrier startBarrier = new CyclicBarrier(2);
    public final CyclicBarrier endBarrier = new CyclicBarrier(2);
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public volatile boolean running;

    public IndexPipeline(IndexSink sink) {
        this.sink = sink;
    }

    /** Starts the worker and waits until it runs. */
    public void start() throws Exception {
        running = true;
        executor.execute(new AlbumArtLoader(this));
        startBarrier.await();
        readyLatch.countDown();
    }

    public void submit(ScanBatch batch) {
        queue.offer(batch);
    }

    /** Waits until the worker has drained the queue up to the end-of-stream batch. */
    public void awaitEnd() throws Exception {
        endBarrier.await();
    }
}
