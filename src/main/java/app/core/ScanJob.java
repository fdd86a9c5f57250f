package app.core;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;

/**
 * Walks the scan source (directories, as File or path) on its own thread and reports to its
 * callback when done: success unless cancelled (TaskDispatcher2 kind 27).
 */
public final class ScanJob {
    private final CompositeHelper callback;
    private volatile boolean cancelled;
    private Thread thread;
    public volatile int fileCount;

    public ScanJob(CompositeHelper callback) {
        this.callback = callback;
    }

    public synchronized void start(Object source) {
        Collection<?> roots = source instanceof Collection ? (Collection<?>) source
                : source == null ? Collections.emptyList() : Collections.singletonList(source);
        thread = new Thread(() -> {
            ArrayDeque<File> queue = new ArrayDeque<>();
            for (Object root : roots) {
                queue.add(root instanceof File ? (File) root : new File(String.valueOf(root)));
            }
            while (!queue.isEmpty() && !cancelled && !Thread.currentThread().isInterrupted()) {
                File file = queue.poll();
                File[] children = file.listFiles();
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    fileCount++;
                    if (child.isDirectory()) {
                        queue.add(child);
                    }
                }
            }
            callback.onScanFinished(!cancelled && !Thread.currentThread().isInterrupted());
        }, "ScanJob");
        thread.start();
    }

    public void cancel() {
        cancelled = true;
    }

    public synchronized void close() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
