package app.core;

/** A preview dialog whose picture is filled in once it has loaded (TaskRunner3 kind 19). */
public final class PreviewHelper {
    public final Object dialog;

    public PreviewHelper(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.dialog = dialog;
    }
}
