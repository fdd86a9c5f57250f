package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * The store that cursor rows are read for (MultiRoleHolder's CursorRowHandler role keeps it in
 * third): the full paths left out of the listing.
 */
public final class RecordStore {
    public final Set<String> excludedPaths = new HashSet<>();
}
