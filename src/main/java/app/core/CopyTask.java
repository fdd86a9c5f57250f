package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given entries: local files are moved into their storage's recycle bin
 * (".se_recycle") when recycle is set, else removed with their contents. The outcome code is 0
 * when every entry went.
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
            if (item == null || !PathUtils.isLocalPath(item.getPath())) {
                failed++;
                continue;
            }
            File file = new File(PathUtils.unwrapPath(item.getPath()));
            boolean done = recycle ? moveToRecycleBin(file) : deleteTree(file);
            if (done) {
                stats.entries.put(item.getPath(), item);
                reportProgress(9, items.size(), i + 1);
            } else {
                failed++;
            }
        }
        return failed == 0 ? 0 : 1;
    }

    private static boolean moveToRecycleBin(File file) {
        String root = PathUtils.getStorageRoot(file.getPath(), false);
        File bin = new File(root == null ? file.getParentFile().getPath() : root, ".se_recycle");
        if (!bin.isDirectory() && !bin.mkdirs()) {
            return false;
        }
        File target = new File(bin, file.getName());
        if (target.exists()) {
            target = new File(bin, file.getName() + "_" + System.currentTimeMillis());
        }
        return file.renameTo(target);
    }

    private static boolean deleteTree(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
