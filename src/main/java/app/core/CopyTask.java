package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given entries: a server's or drive's through the source that lists it; local files
 * are moved into their storage's recycle bin when recycle is set (PathUtils.recycleEntry), else
 * removed with their contents. The outcome code is 0 when every entry went.
 */
public final class CopyTask extends FileTask {
    public final FileSystem fileSystem;
    public final List items;
    public final boolean quiet;
    public final boolean recycle;

    public CopyTask(FileSystem fileSystem, ArrayList items, boolean quiet, boolean recycle) {
        this.fileSystem = fileSystem;
        this.items = items;
        this.quiet = quiet;
        this.recycle = recycle;
    }

    /** One entry; recycle is 0 or 1. */
    public CopyTask(FileSystem fileSystem, DataBuffer item, boolean quiet, int recycle) {
        this(fileSystem, new ArrayList(List.of(item)), quiet, recycle != 0);
    }

    public void start(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() throws Exception {
        int failed = 0;
        for (int i = 0; i < items.size(); i++) {
            if (isAborted()) {
                return -1;
            }
            DataBuffer item = (DataBuffer) items.get(i);
            if (item == null) {
                failed++;
                continue;
            }
            File file = new File(PathUtils.unwrapPath(item.getPath()));
            boolean done = !PathUtils.isLocalPath(item.getPath()) ? deleteRemote(item.getPath()) : recycle ? moveToRecycleBin(file) : deleteTree(file);
            if (done) {
                stats.entries.put(item.getPath(), item);
                reportProgress(9, items.size(), i + 1);
            } else {
                failed++;
            }
        }
        return failed == 0 ? 0 : 1;
    }

    /**
     * Moves the file into a new numbered folder of its storage's bin, with ".origin" naming where
     * it came from (what "restore all" puts back); the number is pending while it moves.
     */
    private static boolean moveToRecycleBin(File file) {
        File entry = PathUtils.recycleEntry(file.getPath());
        Long id = Long.valueOf(entry.getName());
        synchronized (DefaultSettings.pendingIds) {
            DefaultSettings.pendingIds.add(id);
        }
        try (java.io.FileOutputStream origin = new java.io.FileOutputStream(new File(entry, ".origin"))) {
            origin.write(file.getPath().getBytes("UTF-8"));
            origin.close();
            return file.renameTo(new File(entry, file.getName()));
        } catch (java.io.IOException e) {
            return false;
        } finally {
            synchronized (DefaultSettings.pendingIds) {
                DefaultSettings.pendingIds.remove(id);
            }
        }
    }

    private static boolean deleteRemote(String path) {
        try {
            FileSystemHelper.sourceOf(path).delete(path);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static boolean deleteTree(File file) {
        return FileOperations.deleteTree(file);
    }
}
