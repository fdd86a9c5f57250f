package app.core;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Measures the entries a dialog is about to act on: the files they hold (folders walked) and their
 * bytes. Progress listeners hear the running counts every few files, result listeners the totals.
 */
public final class FolderSizeTask extends FileTask {

    /** Hears the task's counts (fileCount, byteCount); called on the task's thread. */
    public interface SizeListener {
        void onSize(FolderSizeTask task);
    }

    public final List files;
    public final FileSettings settings;
    public final boolean followLinks;
    public volatile long fileCount;
    public volatile long byteCount;
    private final List<SizeListener> progressListeners = new CopyOnWriteArrayList<>();
    private final List<SizeListener> resultListeners = new CopyOnWriteArrayList<>();

    public FolderSizeTask(List files, FileSettings settings, boolean followLinks) {
        this.files = files;
        this.settings = settings;
        this.followLinks = followLinks;
    }

    public void addProgressListener(SizeListener listener) {
        progressListeners.add(listener);
    }

    public void addResultListener(SizeListener listener) {
        resultListeners.add(listener);
    }

    public void start(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() {
        for (Object item : files) {
            if (isAborted()) {
                return -1;
            }
            String path = ((DataBuffer) item).getPath();
            if (PathUtils.isLocalPath(path)) {
                walk(new File(PathUtils.unwrapPath(path)));
            }
        }
        if (isAborted()) {
            return -1;
        }
        for (SizeListener listener : resultListeners) {
            listener.onSize(this);
        }
        return 0;
    }

    private void walk(File file) {
        if (isAborted() || (!settings.includeHidden && file.isHidden())
                || (!followLinks && Files.isSymbolicLink(file.toPath()))) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children == null) {
            fileCount++;
            byteCount += file.length();
            if (fileCount % 50 == 0) {
                for (SizeListener listener : progressListeners) {
                    listener.onSize(this);
                }
            }
            return;
        }
        for (File child : children) {
            walk(child);
        }
    }
}
