package app.core;

/**
 * An entry known by its parent's id, its own id and the key of its label.
 */
public class LabeledEntry {
    public final int parent;
    public final int id;
    public final String key;

    public LabeledEntry(int parent, int id, String key) {
        this.parent = parent;
        this.id = id;
        this.key = key;
    }
}
