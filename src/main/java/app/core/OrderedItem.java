package app.core;

/** An item with a position in its list (SortComparator kind 26). */
public class OrderedItem {
    public int order;
}
