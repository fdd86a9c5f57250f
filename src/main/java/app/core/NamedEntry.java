package app.core;

/** A list entry sorted by its name (SortComparator kinds 0 to 2). */
public class NamedEntry {
    public String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
