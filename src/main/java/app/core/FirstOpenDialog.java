package app.core;

/** The first-open premium offer, one per process; the tab bar asks for it before placing its VIP button. */
public final class FirstOpenDialog {
    private static FirstOpenDialog instance;

    public static synchronized FirstOpenDialog getInstance() {
        if (instance == null) {
            instance = new FirstOpenDialog();
        }
        return instance;
    }
}
