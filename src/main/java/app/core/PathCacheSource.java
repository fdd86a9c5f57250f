package app.core;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * findEntry blocks on readyLatch, so setPaths must run first; readyLatch is null until then.
 */
public final class PathCacheSource implements EntrySource {
    public final String name;
    public final SourceListener listener;
    public final PathIndex index;
    public CountDownLatch readyLatch;

    public PathCacheSource(String name, SourceListener listener) {
        this.name = name;
        this.listener = listener;
        this.index = new PathIndex();
    }

    @Override
    public final synchronized void setPaths(List paths) {
        // Each call replaces the latch unless it is still closed, so earlier waiters stay on the
        // latch that is opened next. An empty list opens it and reports state 6, but only when
        // a listener is set. A non-empty list leaves it closed, and in this class only stop()
        // opens it.
        if (readyLatch == null || readyLatch.getCount() == 0) {
            readyLatch = new CountDownLatch(1);
        }
        if (paths.isEmpty()) {
            SourceListener current = listener;
            if (current != null) {
                readyLatch.countDown();
                current.onStateChanged(6, name, false);
                return;
            }
            return;
        }
        PathIndex target = index;
        target.getClass();
        target.paths = paths;
    }

    public final DirectoryEntry findEntry(String path) {
        // A null or empty path returns null without waiting.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A trailing slash is added, so "a/b" and "a/b/" look up the same key.
        if (!path.endsWith("/")) {
            path = path.concat("/");
        }
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the lookup still goes ahead, and the interrupt status
            // stays cleared.
            e.printStackTrace();
        }
        EntryNode node = (EntryNode) index.nodes.get(path);
        if (node != null) {
            node.touch();
        }
        if (node == null) {
            return null;
        }
        return (DirectoryEntry) node.getValue();
    }

    @Override
    public final synchronized void stop() {
        // The index is cleared before the latch opens, so findEntry calls released here see an
        // empty index.
        index.clear();
        CountDownLatch latch = readyLatch;
        if (latch == null) {
            try {
                listener.onStateChanged(6, name, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            latch.countDown();
            listener.onStateChanged(6, name, false);
        }
    }

    @Override
    public final void onEntryAdded(PathEntry entry) {
        index.add(entry);
    }
}
