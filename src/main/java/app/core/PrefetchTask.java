package app.core;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Started when a page opens a local folder: on its own thread it prepares what the page shows
 * beside the folder's entries (BackgroundTask4 kind 22: the folders to leave out, and cache, the
 * owning app of each app folder). ready and latch tell waiting threads it is done.
 */
public final class PrefetchTask extends Thread implements Cancellable {
    public final String path;
    public final ActivityResultSink page;
    public final ArrayList excludedPaths = new ArrayList();
    public volatile Object cache;
    public volatile boolean ready;
    public final CountDownLatch latch = new CountDownLatch(1);
    private volatile boolean cancelled;

    public PrefetchTask(String path, ActivityResultSink page) {
        super("PrefetchTask");
        this.path = path;
        this.page = page;
    }

    /** Starts from empty lists each run. */
    public void prepareCache() {
        cache = null;
    }

    @Override
    public void run() {
        if (cancelled) {
            latch.countDown();
            return;
        }
        new BackgroundTask4(this, 22).run();
    }

    @Override
    public boolean isDone() {
        return ready || cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
        interrupt();
    }
}
