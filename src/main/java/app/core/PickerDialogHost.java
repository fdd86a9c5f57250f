package app.core;

import java.io.File;
import java.util.List;

/** A file-picker dialog's host (TaskRunnable kind 15): the folder it shows, the listing running and its progress dialog. */
public abstract class PickerDialogHost {
    public Object context;
    public File targetFile;
    public String currentDir;
    public Runnable pendingAction;
    public CancellableTask currentTask;
    public Object dialog;

    public abstract void showProgress(String message);

    public abstract void dismissDialog();

    /** The listing of dir is done (ListTask). */
    public abstract void onListed(String dir, List<File> files);
}
