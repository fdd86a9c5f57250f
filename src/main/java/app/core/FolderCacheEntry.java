/*
 * Caches one folder's child counts and modification time in atomics and serves its listing.
 * getChildren lists the folder through FileSystemHelper. It builds the child list from the entries
 * map, which holds folder entries keyed by a path ending in /, and adds new FileEntry objects for
 * files. getLoadTask starts a background FolderLoadTask on demand and reuses it while it is still
 * reachable, until loaded is set. toFileItem copies the current counters into a new FolderItem.
 */
package app.core;

import android.text.TextUtils;

import com.vallenix.fileprovider.error.FileProviderException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FolderCacheEntry extends FileItemBase {
    public final AtomicInteger fileCount;
    /**
     * Supplied by the creator; getChildren looks up subfolders here by a path ending in /.
     */
    public final ConcurrentHashMap entries;
    public final AtomicLong lastModified;
    /**
     * Held weakly, so a load task nobody references can be collected; getLoadTask then starts a
     * new one unless loaded is set.
     */
    public WeakReference loadTaskRef;
    public final AtomicInteger subfolderCount;
    public volatile boolean loaded;
    public WeakReference listingRef;

    public FolderCacheEntry(ConcurrentHashMap entries, String key, int fileCount, int subfolderCount, long lastModified) {
        super(key, lastModified);
        this.entries = entries;
        this.subfolderCount = new AtomicInteger(subfolderCount);
        this.fileCount = new AtomicInteger(fileCount);
        this.lastModified = new AtomicLong(lastModified);
        this.loadTaskRef = new WeakReference(null);
        this.listingRef = new WeakReference(null);
        this.loaded = false;
        new ArrayList(fileCount + subfolderCount);
    }

    /**
     * Returns the empty list for an empty path, a listing failure or an empty folder. Null items
     * and entries named .nomedia (in any case) are skipped, and a subfolder with no entry in the
     * map is left out. Example: the item /sdcard/DCIM is looked up as /sdcard/DCIM/.
     */
    public final List getChildren() {
        List list = Collections.EMPTY_LIST;
        String path = this.path;
        if (TextUtils.isEmpty(path)) {
            return list;
        }
        List<FileItem> items = null;
        try {
            if (false) {
                throw (FileProviderException) null;
            }
            items = FileSystemHelper.listFiles(path, EntryFilter.DEFAULT, null);
        } catch (FileProviderException e) {
        }
        if (items == null || items.size() == 0) {
            return list;
        }
        ArrayList children = new ArrayList(items.size());
        for (FileItem item : items) {
            if (item != null && !".nomedia".equalsIgnoreCase(item.getName())) {
                String itemPath = item.getPath();
                if (itemPath != null) {
                    if (!itemPath.endsWith("/")) {
                        itemPath = itemPath.concat("/");
                    }
                    // folders are taken from the cache, files are created fresh
                    if (item.getInfo() != null && item.getInfo().directory) {
                        FolderEntry folderEntry = (FolderEntry) this.entries.get(itemPath);
                        if (folderEntry != null) {
                            children.add(folderEntry);
                        }
                    } else {
                        // Files keep their path without the added slash, and take size and time
                        // from the listing.
                        children.add(new FileEntry(item.getPath(), item.length(), item.lastModified()));
                    }
                }
            }
        }
        list = children;
        return list;
    }

    @Override
    public final FileItem toFileItem() {
        int subfolders = this.subfolderCount.get();
        int files = this.fileCount.get();
        long modified = this.lastModified.get();
        String path = this.path;
        return new FolderItem(path, subfolders, files, modified, this);
    }

    /**
     * Returns null once loaded is set; otherwise returns the existing task or submits a new one to
     * AppExecutors. The volatile loaded read skips the lock after loading. The check-and-create
     * runs under the entry's lock, so concurrent callers share one task.
     */
    public final FutureTask getLoadTask() {
        if (this.loaded) {
            return null;
        }
        synchronized (this) {
            FutureTask futureTask;
            futureTask = (FutureTask) this.loadTaskRef.get();
            if (futureTask == null) {
                futureTask = new FutureTask(new FolderLoadTask(this, 0));
                this.loadTaskRef = new WeakReference(futureTask);
                AppExecutors.execute(futureTask);
            }
            return futureTask;
        }
    }

    @Override
    public final long getLastModified() {
        return this.lastModified.get();
    }
}
