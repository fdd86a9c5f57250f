package app.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A worker that takes queued entries one at a time and hands each to its consumer
 * (TaskRunnable6 kind 10 runs the loop once every party has reached startBarrier).
 */
public final class QueueWorker {
    public final BlockingQueue queue = new LinkedBlockingQueue();
    public final AtomicInteger pendingCount = new AtomicInteger();
    public final CyclicBarrier startBarrier;
    public final kotlin.jvm.functions.Function1<DataBuffer, ?> consumer;
    public volatile boolean running = true;
    public volatile boolean stopped;

    public QueueWorker(int parties, kotlin.jvm.functions.Function1<DataBuffer, ?> consumer) {
        this.startBarrier = new CyclicBarrier(parties);
        this.consumer = consumer;
    }

    public void add(DataBuffer data) {
        pendingCount.incrementAndGet();
        queue.add(data);
    }

    public static boolean isStopped(QueueWorker worker) {
        return worker.stopped;
    }

    public static void process(QueueWorker worker, DataBuffer data) {
        worker.consumer.invoke(data);
    }
}
