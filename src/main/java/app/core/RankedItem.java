package app.core;

/** An item with a rank, sorted by rank (SortComparator kind 18). */
public class RankedItem {
    public int rank;
}
