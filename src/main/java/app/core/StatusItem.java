package app.core;

/**
 * One line of a status list (storage, cleaner results ...): what it is about (path, icon), its
 * category and type, and whether its last check found it available.
 */
public class StatusItem {
    public final int category;
    public final int type;
    public String path;
    public int iconRes;
    public boolean available;
    public boolean unavailable;

    public StatusItem(int category, int type) {
        this.category = category;
        this.type = type;
    }

    /** Starts a new check: neither result is known yet. */
    public void checkStorage() {
        this.available = false;
        this.unavailable = false;
    }
}
