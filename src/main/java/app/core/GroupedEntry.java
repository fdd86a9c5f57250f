package app.core;

import java.util.ArrayList;

/**
 * One key of a grouped LRU list (CompositeHelper kind 10): the values stored under the key and
 * its neighbours in the circular list. A new entry is linked to itself.
 */
public final class GroupedEntry {
    public final Object key;
    public ArrayList values;
    public GroupedEntry next;
    public GroupedEntry prev;

    public GroupedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
