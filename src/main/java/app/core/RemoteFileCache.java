package app.core;

import com.vallenix.fileexplorer.utils.entity.RemoteFile;

import java.util.HashMap;
import java.util.Map;

/**
 * Local copies of remote files: the cache map (remote path -> RemoteFile) and the uploads that
 * write changed copies back. Both lists are persisted under AppPaths.dataDir and read again by
 * CleanupTask case 15; CleanupTask case 19 runs the pending uploads.
 */
public final class RemoteFileCache {
    public static final Object lock = new Object();
    public static boolean pendingListLoaded;
    public static boolean cacheMapLoaded;
    public static String pendingListPath = AppPaths.dataDir + "/cache/.remote_pending";
    public static String cacheMapPath = AppPaths.dataDir + "/cache/.remote_cache";
    public static final Map cachedFiles = new HashMap();
    public static final HashMap remoteFiles = new HashMap();
    /** remote path -> UploadEntry; the uploader waits on this map until notified. */
    public static final HashMap uploadTasks = new HashMap();

    private RemoteFileCache() {
    }

    /** Queues the file's upload (once per path) and wakes the uploader. */
    public static void scheduleUpload(RemoteFile remoteFile) {
        synchronized (uploadTasks) {
            remoteFiles.put(remoteFile.path, remoteFile);
            if (!uploadTasks.containsKey(remoteFile.path)) {
                uploadTasks.put(remoteFile.path, new UploadEntry());
            }
            uploadTasks.notifyAll();
        }
    }

    public static UploadTask createUploadTask(RemoteFile remoteFile) {
        return new UploadTask(remoteFile);
    }
}
