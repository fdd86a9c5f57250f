/*
 * Wraps a Map.Entry as a BaseMapEntry, passing 0 to the superclass and reading key and value from
 * the wrapped entry.
 */
package app.core;

import java.util.Map;

public final class EntryAdapter extends BaseMapEntry {
    public final Map.Entry entry;

    public EntryAdapter(Map.Entry entry) {
        super(0);
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        return this.entry.getValue();
    }
}
