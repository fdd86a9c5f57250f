package app.core;

/** One row of an app details tab: a component's or library's name, and its size (libraries). */
public final class InfoItem {
    public final String label;
    public final long size;

    public InfoItem(String label, long size) {
        this.label = label;
        this.size = size;
    }
}
