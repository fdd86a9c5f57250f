package app.core;

import com.vallenix.fileexplorer.MainActivity;

import java.util.List;

/**
 * Moves entries into a folder (the selection menu's "Move to", TaskRunnable2 case 9) through
 * FileOperations.transferFiles: a name already taken there is asked about first, a notification
 * shows the progress, and the activity's list is refreshed when all are done.
 */
public final class FileMover {

    public void execute(MainActivity activity, List items, String destPath) {
        FileOperations.transferFiles(activity, items, PathUtils.unwrapPath(destPath), false, true, activity::refresh);
    }
}
