package app.core;

/** Told how a cleaner screen's dialog was answered. */
public interface DialogListener {
    void onDialogResult(boolean confirmed);
}
