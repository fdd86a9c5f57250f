package app.core;

/** Holds the screen that may show a dialog (ClickDismissListener dismisses the one it shows). */
public final class HostHolder {
    /** A screen that knows the dialog it shows now, or null. */
    public interface DialogHost {
        Dismissible getActiveDialog();
    }

    public final DialogHost activity;

    public HostHolder(DialogHost activity) {
        this.activity = activity;
    }
}
