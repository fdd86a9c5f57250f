package app.core;

/** An item sorted by its flag: unset ones first by SortComparator kind 24, set ones first by kind 25. */
public class FlaggedEntry {
    public boolean flag;
}
