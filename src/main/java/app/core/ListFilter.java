package app.core;

/** Which entries a folder listing keeps: kind 0 keeps every entry, any other kind leaves out hidden (dot) entries. */
public final class ListFilter {
    public final int kind;

    public ListFilter(int kind) {
        this.kind = kind;
    }

    public boolean accept(DataBuffer item) {
        return this.kind == 0 || item.getName() == null || !item.getName().startsWith(".");
    }
}
