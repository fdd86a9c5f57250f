package app.core;

import java.io.File;

/**
 * Creates the entry a FileOperationTask names (kind 2: the folder at its list path, on a local
 * storage). result is the task's status: code 0 when the folder now exists.
 */
public final class PasteTask extends FileTask {
    public final FileOperationTask source;
    public final int kind;
    public final Status result = status;

    public PasteTask(FileOperationTask source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    public void start(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() {
        String path = (String) source.list;
        if (path == null || !PathUtils.isLocalPath(path)) {
            return 1;
        }
        File folder = new File(PathUtils.unwrapPath(path));
        return folder.mkdirs() || folder.isDirectory() ? 0 : 1;
    }
}
