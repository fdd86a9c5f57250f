package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the files under a folder whose names hold a query, case aside (SwitchableWrapper's search);
 * tells callback when done, then posts onComplete to the main thread.
 */
public final class PathSearchTask extends FileTask {
    public final Object owner;
    public final String path;
    public final String query;
    public final List<String> matches = new ArrayList<>();
    public TaskCallback callback;
    private Runnable onComplete;

    public PathSearchTask(Object owner, String path, String query) {
        this.owner = owner;
        this.path = path;
        this.query = query.toLowerCase(Locale.ROOT);
    }

    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void start(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() {
        walk(new File(PathUtils.unwrapPath(path)));
        if (callback != null) {
            callback.onComplete(this, !isAborted());
        }
        if (onComplete != null) {
            new Handler(Looper.getMainLooper()).post(onComplete);
        }
        return isAborted() ? -1 : 0;
    }

    private void walk(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (isAborted()) {
                return;
            }
            if (child.getName().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(child.getPath());
            }
            if (child.isDirectory()) {
                walk(child);
            }
        }
    }
}
