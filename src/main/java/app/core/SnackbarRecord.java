package app.core;

import java.lang.ref.WeakReference;

/**
 * One snackbar in VariantHolder2's type-13 queue: its callback (held weakly, so a bar that is gone
 * drops out), its duration (-2 never times out, -1 short, 0 long, else milliseconds) and whether
 * its timeout is paused.
 */
public class SnackbarRecord {
    public final WeakReference<SnackbarCallback> callback;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
