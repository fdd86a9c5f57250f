package app.core;

/** An item with an index, sorted ascending (SortComparator kind 23). */
public class IndexedItem {
    public int index;
}
