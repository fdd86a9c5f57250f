package app.core;

/** Opens the audio player from the main window once its waiting dialog (element 0 of dialogs) is hidden (TaskRunnable6 kind 24). */
public final class PlayerLauncher {
    public final Object activity;
    public final Object dialogs;

    public PlayerLauncher(Object activity, TaskProgressDialog[] dialogs) {
        this.activity = activity;
        this.dialogs = dialogs;
    }
}
