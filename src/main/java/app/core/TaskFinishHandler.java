package app.core;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Runs on the main thread when a single-item rename (MultiRoleHolder type 16: first the item,
 * second the activity) has ended: its progress dialog closes, and the media store is asked to scan
 * the old path and the new one, so it drops the old name and lists the new one.
 */
public final class TaskFinishHandler implements Runnable {
    public final MultiRoleHolder holder;
    public final String oldPath;
    public TaskProgressDialog dialog;

    public TaskFinishHandler(MultiRoleHolder holder, String oldPath) {
        this.holder = holder;
        this.oldPath = oldPath;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DataBuffer item = (DataBuffer) holder.first;
        String newName = (String) item.getExtra("item_rename_new_name");
        if (oldPath == null || newName == null || !PathUtils.isLocalPath(oldPath)) {
            return;
        }
        File old = new File(PathUtils.unwrapPath(oldPath));
        String renamed = new File(old.getParentFile(), newName).getPath();
        MediaScannerConnection.scanFile((Context) holder.second, new String[]{old.getPath(), renamed}, null, null);
    }
}
