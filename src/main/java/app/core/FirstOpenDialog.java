package app.core;

/** The first-open premium offer, one per process; the tab bar reads it before placing its VIP button. */
public final class FirstOpenDialog {
    private static FirstOpenDialog instance;

    /** Whether the offer was already shown on an earlier start. */
    public final boolean shown;

    private FirstOpenDialog() {
        shown = PrefsManager.getInstance().prefs.getBoolean("key_first_open_shown", false);
    }

    public static synchronized FirstOpenDialog getInstance() {
        if (instance == null) {
            instance = new FirstOpenDialog();
        }
        return instance;
    }
}
