package app.core;

import com.vallenix.fileexplorer.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The delete dialog's own deletion when the caller gives none: a CopyTask over the entries of the
 * folder at path (the source's location), failures shown by a TaskListener on the screen.
 */
public final class DefaultDeleteCallback implements DeleteCallback {
    public final FileItem source;
    public final BaseActivity activity;
    public final List files;
    public final String path;

    public DefaultDeleteCallback(FileItem source, BaseActivity activity, List files, String path) {
        this.source = source;
        this.activity = activity;
        this.files = files;
        this.path = path;
    }

    @Override
    public void onDelete(List files, boolean toRecycle) {
        CopyTask task = new CopyTask(FileSystem.getInstance(), new ArrayList(files), false, toRecycle);
        task.listener = new TaskListener(activity, 2, false);
        task.start(true);
    }
}
