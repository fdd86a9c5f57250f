package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Walks folders on its own thread and hands every file path found to its listeners
 * (EntrySources: the path cache, the file statistics).
 */
public final class FileScanner {
    public final String path;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public volatile boolean cancelled;

    public FileScanner(String path) {
        this.path = path;
    }

    public void scan(List roots) {
        new Thread(() -> {
            ArrayList found = new ArrayList();
            for (Object root : roots) {
                walk(new File(PathUtils.unwrapPath(String.valueOf(root))), found);
            }
            for (Object listener : listeners) {
                if (cancelled) {
                    return;
                }
                ((EntrySource) listener).setPaths(found);
            }
        }, "FileScanner").start();
    }

    private void walk(File folder, List found) {
        File[] files = folder.listFiles();
        if (files == null || cancelled) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, found);
            } else {
                found.add(file.getPath());
            }
        }
    }
}
