package app.core;

/**
 * Told when a file operation started from the toolbar ends; kind 0, restoring the recycle bin,
 * reloads the page it was started from.
 */
public final class RestoreListener {
    public final int kind;

    public RestoreListener(int kind) {
        this.kind = kind;
    }

    public final void onFinished(ActivityResultSink fragment) {
        if (this.kind == 0 && fragment != null) {
            fragment.reloadList();
        }
    }
}
