package app.core;

import java.util.ArrayList;

/**
 * Filters applied one after another: an item passes when every filter keeps it (no filter keeps
 * everything). The image viewer lists a folder's pictures through it.
 */
public final class FileFilterChain implements EntryFilter {
    public final ArrayList<EntryFilter> filters = new ArrayList<>();

    public FileFilterChain(EntryFilter first) {
        if (first != null) {
            filters.add(first);
        }
    }

    public void addFilter(EntryFilter filter) {
        filters.add(filter);
    }

    @Override
    public boolean accept(DataBuffer item) {
        for (EntryFilter filter : filters) {
            if (!filter.accept(item)) {
                return false;
            }
        }
        return true;
    }
}
