package app.core;

/**
 * An app chosen to open a file type before the recommendation records could be written: the
 * package (first) and activity (second) of the choice.
 */
public final class PendingEntry {
    public final String first;
    public final String second;

    public PendingEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
