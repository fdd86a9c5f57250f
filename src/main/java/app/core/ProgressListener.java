package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.github.lorvono.trash.ApkFileItem;
import com.github.lorvono.trash.AppTrashItem;
import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The junk scanner. start() walks the storage on a "TrashScan" thread and collects the trash of
 * each requested type into result, telling its listeners (TrashCleanListener) as it goes:
 * onScanStarted, onItemCleaned(progress, size so far, path, false) for the path being read,
 * onTrashTypeFound and onTrashSizeUpdated once per type, and onCleanStarted(false) when done
 * (onCleanPaused(true) if the scan failed). Sub-scanners report through onProgress and onEvent.
 */
public final class ProgressListener {
    /** Set to stop a clean that is running. */
    public static volatile boolean stopped;
    public static final long LARGE_FILE_SIZE = 100L * 1024 * 1024;
    public final TrashScanResult result;
    /** Where sub-scanners hand the items they find. */
    public final TrashScanResult sink;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList callbacks = listeners;
    public final ConcurrentHashMap progressMap = new ConcurrentHashMap();

    // The list items that show the progress (ListNotifyTask updates them)
    public final java.util.ArrayList listItems = new java.util.ArrayList();
    public final TrashType[] types;
    public final int options;
    public String[] rootPaths;
    public volatile int progress;
    public volatile int finishedCount;
    public volatile int taskCount;
    public volatile boolean cleaning;
    public volatile boolean cancelled;
    public volatile boolean canceled;
    private volatile Thread thread;

    /** A scanner over an earlier, finished result. */
    public ProgressListener(TrashScanResult finished) {
        this.result = finished;
        this.sink = finished;
        this.types = new TrashType[0];
        this.options = 0;
        this.progress = 100;
    }

    public ProgressListener(TrashType[] types, int options) {
        this.result = new TrashScanResult();
        this.sink = result;
        this.types = types;
        this.options = options;
    }

    public boolean isRunning(boolean includeCleaning) {
        Thread t = thread;
        return (t != null && t.isAlive()) || (includeCleaning && cleaning);
    }

    /** Starts the scan for listener; a scan already running is left alone. */
    public void start(TrashCleanListener listener, boolean rescanMedia, boolean quiet) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (isRunning(false)) {
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        rootPaths = new String[]{root.getAbsolutePath()};
        cancelled = false;
        canceled = false;
        thread = new Thread(this::scan, "TrashScan");
        thread.start();
    }

    public void cancel(boolean clean, boolean awaitTermination) {
        cancelled = true;
        canceled = true;
        if (clean) {
            stopped = true;
        }
        Thread t = thread;
        if (awaitTermination && t != null && t != Thread.currentThread()) {
            try {
                t.join(2000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private boolean wanted(TrashType type) {
        return types == null || types.length == 0 || Arrays.asList(types).contains(type);
    }

    private boolean isCancelled() {
        return cancelled || canceled;
    }

    private void scan() {
        for (Object l : listeners) {
            ((TrashCleanListener) l).onScanStarted();
        }
        try {
            File root = new File(rootPaths[0]);
            List<TrashType> order = new ArrayList<>(Arrays.asList(TrashType.values()));
            taskCount = 3;
            finishedCount = 0;
            scanAppData(new File(root, "Android/data"));
            finishedCount++;
            walk(root, 0);
            finishedCount++;
            File bin = new File(root, PathUtils.RECYCLE_DIR);
            if (wanted(TrashType.RECYCLE_BIN) && bin.isDirectory()) {
                TrashItem item = directoryItem(bin, TrashType.RECYCLE_BIN);
                if (item.size > 0) {
                    result.add(item);
                }
            }
            finishedCount++;
            if (isCancelled()) {
                return;
            }
            result.completed = true;
            TrashScanCache.getInstance().store(result);
            progress = 100;
            for (TrashType type : order) {
                List list = (List) result.trashMap.get(type);
                long size = 0L;
                if (list != null) {
                    for (Object item : list) {
                        size += ((TrashItem) item).size;
                    }
                }
                for (Object l : listeners) {
                    if (list != null) {
                        ((TrashCleanListener) l).onTrashTypeFound(type);
                    }
                    ((TrashCleanListener) l).onTrashSizeUpdated(false, type, size);
                }
            }
            for (Object l : listeners) {
                ((TrashCleanListener) l).onCleanStarted(false);
            }
        } catch (RuntimeException e) {
            for (Object l : listeners) {
                ((TrashCleanListener) l).onCleanPaused(true);
            }
        }
    }

    /** App caches under Android/data, and the folders of apps no longer installed. */
    private void scanAppData(File dataDir) {
        File[] packages = dataDir.listFiles();
        if (packages == null) {
            return;
        }
        PackageManager pm = AppUtils2.app.getPackageManager();
        for (File pkgDir : packages) {
            if (isCancelled()) {
                return;
            }
            String pkg = pkgDir.getName();
            if (TrashScanConfig.isIgnored(pkgDir.getAbsolutePath())) {
                continue;
            }
            boolean installed;
            String appName = pkg;
            try {
                appName = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (!installed && wanted(TrashType.UNINSTALLED_APP)) {
                TrashItem item = directoryItem(pkgDir, TrashType.UNINSTALLED_APP);
                item.pkgName = pkg;
                item.appName = pkg;
                if (item.size > 0) {
                    result.add(item);
                }
            } else if (installed && wanted(TrashType.APP_TRASH_FILE)) {
                File cache = new File(pkgDir, "cache");
                if (cache.isDirectory()) {
                    AppTrashItem item = new AppTrashItem();
                    fill(item, cache, TrashType.APP_TRASH_FILE);
                    item.pkgName = pkg;
                    item.appName = appName;
                    item.itemName = cache.getName();
                    if (item.size > 0) {
                        result.add(item);
                    }
                }
            }
            reportPath(pkgDir.getAbsolutePath());
        }
    }

    private static final HashSet<String> SKIP = new HashSet<>(Arrays.asList("Android", ".expp"));

    /** Walks the shared storage, sorting files into temporary, log, APK, large and download junk. */
    private void walk(File dir, int depth) {
        if (isCancelled() || depth > 12) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        if (children.length == 0 && depth > 0) {
            if (wanted(TrashType.EMPTY_FOLDER)) {
                result.add(directoryItem(dir, TrashType.EMPTY_FOLDER));
            }
            return;
        }
        boolean downloads = depth == 1 && dir.getName().equals(Environment.DIRECTORY_DOWNLOADS);
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth == 0 && SKIP.contains(child.getName())) {
                    continue;
                }
                if (child.getName().equals(".thumbnails") && wanted(TrashType.THUMBNAIL)) {
                    TrashItem item = directoryItem(child, TrashType.THUMBNAIL);
                    if (item.size > 0) {
                        result.add(item);
                    }
                    continue;
                }
                reportPath(child.getAbsolutePath());
                walk(child, depth + 1);
                continue;
            }
            String name = child.getName().toLowerCase(Locale.ROOT);
            TrashType type = null;
            if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                type = TrashType.TEMP_FILE;
            } else if (name.endsWith(".log")) {
                type = TrashType.LOG_FILE;
            } else if (name.endsWith(".apk")) {
                type = TrashType.APK_FILE;
            } else if (downloads) {
                type = TrashType.DOWNLOAD_FILE;
            } else if (child.length() >= LARGE_FILE_SIZE) {
                type = TrashType.LARGE_FILE;
            }
            if (FileTypeUtils.isImage(name) && wanted(TrashType.IMAGE_FILE)) {
                result.addDetail(TrashType.IMAGE_FILE, child.getAbsolutePath());
            } else if (FileTypeUtils.isVideo(name) && wanted(TrashType.VIDEO_FILE)) {
                result.addDetail(TrashType.VIDEO_FILE, child.getAbsolutePath());
            }
            if (type == null || !wanted(type)) {
                continue;
            }
            if (TrashScanConfig.isIgnored(child.getAbsolutePath())) {
                continue;
            }
            TrashItem item = type == TrashType.APK_FILE ? apkItem(child) : new TrashItem();
            fill(item, child, type);
            result.add(item);
        }
    }

    private ApkFileItem apkItem(File file) {
        ApkFileItem item = new ApkFileItem();
        item.apkCreateTime = file.lastModified();
        PackageManager pm = AppUtils2.app.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info == null) {
            item.flags |= ApkFileItem.FLAG_UNREADABLE;
            return item;
        }
        item.pkgName = info.packageName;
        item.versionName = info.versionName;
        if (info.applicationInfo != null) {
            info.applicationInfo.sourceDir = file.getAbsolutePath();
            info.applicationInfo.publicSourceDir = file.getAbsolutePath();
            item.appName = pm.getApplicationLabel(info.applicationInfo).toString();
        }
        try {
            pm.getPackageInfo(info.packageName, 0);
            item.flags |= ApkFileItem.FLAG_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return item;
    }

    private static void fill(TrashItem item, File file, TrashType type) {
        item.trashType = type;
        item.filePath = file.getAbsolutePath();
        item.isDir = file.isDirectory();
        if (item.isDir) {
            long[] sizeAndCount = measure(file);
            item.size = sizeAndCount[0];
            item.fileCount = (int) sizeAndCount[1];
        } else {
            item.size = file.length();
            item.fileCount = 1;
        }
    }

    private static TrashItem directoryItem(File dir, TrashType type) {
        TrashItem item = new TrashItem();
        fill(item, dir, type);
        return item;
    }

    /** {bytes, files} below dir. */
    private static long[] measure(File dir) {
        long[] total = new long[2];
        File[] children = dir.listFiles();
        if (children == null) {
            return total;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                long[] sub = measure(child);
                total[0] += sub[0];
                total[1] += sub[1];
            } else {
                total[0] += child.length();
                total[1]++;
            }
        }
        return total;
    }

    private void reportPath(String path) {
        progress = Math.min(99, 100 * finishedCount / Math.max(1, taskCount) + 1);
        long size = result.getTotalSize(false, false);
        for (Object l : listeners) {
            ((TrashCleanListener) l).onItemCleaned(progress, size, path, false);
        }
    }

    /** A sub-scanner's progress: its percentage and the path it reads. */
    public void onProgress(int percent, String path, boolean selectByDefault) {
        progressMap.put(path == null ? "" : path, percent);
        if (path != null) {
            reportPath(path);
        }
    }

    /** A sub-scanner's event (25 = an app's storage was measured). */
    public void onEvent(int event, String path, boolean error) {
        progressMap.put(path == null ? "" : path, event);
        if (path != null && !error) {
            reportPath(path);
        }
    }

    /** One item was cleaned: tell the listeners. */
    public void onItemCleaned(int percent, long size, String path, boolean error) {
        for (Object l : listeners) {
            ((TrashCleanListener) l).onItemCleaned(percent, size, path, error);
        }
    }
}
