package app.core;

/** An item sorted by its flag, set ones first (SortComparator kinds 24 and 25). */
public class FlaggedEntry {
    public boolean flag;
}
