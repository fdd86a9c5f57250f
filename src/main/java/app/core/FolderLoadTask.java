package app.core;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads one folder of the media scanner's folder cache off the main thread (kind 0, the only one
 * FolderCacheEntry starts): lists its children, keeps the listing on the entry and marks it loaded.
 */
public final class FolderLoadTask implements Callable<List> {
    public final FolderCacheEntry entry;
    public final int kind;

    public FolderLoadTask(FolderCacheEntry entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public List call() {
        List children = this.entry.getChildren();
        this.entry.listingRef = new WeakReference(children);
        this.entry.loaded = true;
        return children;
    }
}
