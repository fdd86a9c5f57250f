package app.core;

import java.io.File;

/**
 * Kind 17: a folder appeared under a watched path (ColorFactory's file observer); its entries are
 * reported to the observer as created, so files already inside it are not missed. Folders among
 * them are walked the same way through the observer.
 */
public final class PathTask implements Runnable {
    public final int kind;
    public final ColorFactory observer;
    public final String path;

    public PathTask(int kind, ColorFactory observer, String path) {
        this.kind = kind;
        this.observer = observer;
        this.path = path;
    }

    @Override
    public void run() {
        File[] entries = new File(path).listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            // 256: created; path type 1 a folder, 2 a file
            observer.onFileEvent(0, 256, entry.isDirectory() ? 1 : 2, entry.getPath());
        }
    }
}
