package app.core;

/** The rows a list dialog edits. */
public final class ItemsHolder {
    public final Object items;

    public ItemsHolder(Object items) {
        this.items = items;
    }
}
