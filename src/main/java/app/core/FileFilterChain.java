package app.core;

import java.util.ArrayList;

/**
 * Filters applied one after another: an item passes when every filter keeps it (no filter keeps
 * everything). The image viewer lists a folder's pictures through it.
 */
public final class FileFilterChain implements ItemFilter2 {
    public final ArrayList<ItemFilter2> filters = new ArrayList<>();

    public FileFilterChain(ItemFilter2 first) {
        if (first != null) {
            filters.add(first);
        }
    }

    public void addFilter(ItemFilter2 filter) {
        filters.add(filter);
    }

    @Override
    public boolean accept(DataBuffer item) {
        for (ItemFilter2 filter : filters) {
            if (!filter.accept(item)) {
                return false;
            }
        }
        return true;
    }
}
