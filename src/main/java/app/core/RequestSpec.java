package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of a folder load: the page's file filter (none keeps everything) and the folder
 * keys the load is for.
 */
public final class RequestSpec implements EntryFilter {
    public final EntryFilter base;
    public final List<PathKey> keys = new ArrayList<>();

    public RequestSpec(EntryFilter base) {
        this.base = base;
    }

    public void add(PathKey key) {
        keys.add(key);
    }

    @Override
    public boolean accept(DataBuffer item) {
        return base == null || base.accept(item);
    }
}
