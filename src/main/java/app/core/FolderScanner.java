package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans the folders below a root (AlbumArtLoader kind 5) and hands the found files to its sinks.
 */
public final class FolderScanner {
    public final String rootPath;
    public final ExclusionFilter filter;
    public final IndexSink[] sinks;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /** Opens once the first scan has finished; the maps below are read only after it. */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public final List entries = new CopyOnWriteArrayList();
    public List directories;
    public ArrayList folderEntries;
    public ConcurrentHashMap entryToFolder;
    public ConcurrentHashMap folderFiles;
    public long totalSize;
    public int fileCount;
    private volatile boolean cancelled;

    public FolderScanner(String rootPath, ExclusionFilter filter, IndexSink... sinks) {
        this.rootPath = rootPath;
        this.filter = filter;
        this.sinks = sinks;
    }

    /** Starts the scan on a thread of its own. */
    public void start() {
        new Thread(new AlbumArtLoader(5, this, new ArrayList())).start();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void finish() {
        readyLatch.countDown();
    }
}
