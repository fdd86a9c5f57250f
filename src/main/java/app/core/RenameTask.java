package app.core;

import android.app.Activity;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.util.List;

/**
 * Renames files. Mode 1 renames each of items in parentPath to the name stored in its
 * "item_rename_new_name" extra; sourceFile/targetFile rename one file. When it ends, the host
 * activity's list is refreshed and the callback, if a Runnable, runs on the main thread.
 */
public final class RenameTask extends FileTask {
    public final TaskInfo taskInfo = new TaskInfo();
    public File sourceFile;
    public File targetFile;
    public String error;
    public int mode;
    public Activity activity;
    public List items;
    public String parentPath;
    public Object callback;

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
            if (newName == null || !PathUtils.isLocalPath(item.getPath()) || target.exists() || !source.renameTo(target)) {
                failed++;
                this.error = item.getName();
            } else {
                this.stats.entries.put(target.getPath(), item);
            }
            reportProgress(9, this.items.size(), i + 1);
        }
        return failed == 0 ? 0 : 1;
    }

    @Override
    public void run(boolean async) {
        super.run(async);
        if (async) {
            return;
        }
        TaskRunner2.postToMain(() -> {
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
