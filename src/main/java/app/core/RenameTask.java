package app.core;

import android.app.Activity;
import android.view.View;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.util.List;

/**
 * Renames files. Mode 1 renames each of items in parentPath to the name stored in its
 * "item_rename_new_name" extra (a server's or drive's through its source); sourceFile/targetFile
 * rename one file. When it ends, the host activity's list is refreshed and the callback, if a
 * Runnable, runs on the main thread.
 */
public final class RenameTask extends FileTask implements Runnable {
    public final TaskInfo taskInfo = new TaskInfo();
    public File sourceFile;
    public File targetFile;
    public String error;
    public int mode;
    public Activity activity;
    public List items;
    public String parentPath;
    public Object callback;
    /** The RenameDialog whose OK this task carries out (the 5-argument form), its path mode and path. */
    public RenameDialog renameDialog;
    public int pathMode;
    public String targetPath;

    public RenameTask() {
    }

    /**
     * A RenameDialog's OK, run once the target is writable: extracts the archive into path, or renames
     * the file to the name path (kind 0).
     */
    public RenameTask(int pathMode, int kind, RenameDialog dialog, String path, View input) {
        this.pathMode = pathMode;
        this.renameDialog = dialog;
        this.targetPath = path;
        this.callback = dialog.callback;
        this.activity = dialog.context instanceof Activity ? (Activity) dialog.context : null;
        this.sourceFile = dialog.archiveFile;
        this.targetFile = new File(dialog.archiveFile.getParentFile(), path);
    }

    @Override
    public void run() {
        this.renameDialog.dialog.dismiss();
        if (this.renameDialog.extractMode) {
            new ExtractTask(this.renameDialog.context, new UrlState(this.sourceFile.getPath()), new UrlState(this.targetPath), "").execute(true);
        } else {
            start(true);
        }
    }

    public void setTitle(String title) {
        this.taskInfo.title = title;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void start(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() {
        if (this.mode != 1) {
            return this.sourceFile != null && this.targetFile != null && !this.targetFile.exists()
                    && this.sourceFile.renameTo(this.targetFile) ? 0 : 1;
        }
        int failed = 0;
        for (int i = 0; i < this.items.size(); i++) {
            if (isAborted()) {
                return -1;
            }
            DataBuffer item = (DataBuffer) this.items.get(i);
            String newName = (String) item.getExtra("item_rename_new_name");
            File source = new File(PathUtils.unwrapPath(item.getPath()));
            File target = new File(source.getParentFile(), newName == null ? "" : newName);
            if (newName == null || (PathUtils.isLocalPath(item.getPath()) ? target.exists() || !source.renameTo(target) : !renameRemote(item.getPath(), newName))) {
                failed++;
                this.error = item.getName();
            } else {
                this.stats.entries.put(target.getPath(), item);
            }
            reportProgress(9, this.items.size(), i + 1);
        }
        return failed == 0 ? 0 : 1;
    }

    /** Renames an entry of a server or drive through the source that lists it. */
    private static boolean renameRemote(String path, String newName) {
        try {
            FileSystemHelper.sourceOf(path).rename(path, newName);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Override
    public void run(boolean async) {
        super.run(async);
        if (async) {
            return;
        }
        AppExecutors.postToMain(() -> {
            if (this.activity != null && this.status.code == 0) {
                ToastUtils.showMessage(R.string.ed);
            }
            if (this.activity instanceof MainActivity) {
                ((MainActivity) this.activity).refresh();
            }
            if (this.callback instanceof Runnable) {
                ((Runnable) this.callback).run();
            }
        });
    }
}
