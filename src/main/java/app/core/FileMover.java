package app.core;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves entries into a folder on its own thread (the selection menu's "Move to", TaskRunnable2
 * case 9): each local entry is renamed into the folder, or copied there and then deleted when the
 * rename cannot cross storages. An entry whose name is already taken there stays. When all are
 * done the activity's list is refreshed, with a message when any entry could not be moved.
 */
public final class FileMover {

    public void execute(MainActivity activity, List items, String destPath) {
        final ArrayList entries = new ArrayList(items);
        new Thread(() -> {
            int failed = 0;
            File folder = new File(PathUtils.unwrapPath(destPath));
            for (Object entry : entries) {
                String path = ((DataBuffer) entry).getPath();
                if (!PathUtils.isLocalPath(path) || !move(new File(PathUtils.unwrapPath(path)), folder)) {
                    failed++;
                }
            }
            final boolean allMoved = failed == 0;
            activity.runOnUiThread(() -> {
                if (!allMoved) {
                    ToastUtils.show(R.string.a1_, activity, 0);
                }
                activity.refresh();
            });
        }, "FileMover").start();
    }

    private static boolean move(File source, File folder) {
        File target = new File(folder, source.getName());
        if (!source.exists() || target.exists() || target.getPath().startsWith(source.getPath() + File.separator)) {
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        try {
            FileTransfer.copy(source, target);
            FileTransfer.delete(source);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
