package app.core;

/** The progress part of a file operation's dialog: the running task and whether the list reloads once it closes. */
public final class ProgressPanel {
    public FileTask task;
    public boolean refreshOnDismiss;

    public ProgressPanel(FileTask task, boolean refreshOnDismiss) {
        this.task = task;
        this.refreshOnDismiss = refreshOnDismiss;
    }
}
