package app.core;

import java.util.List;

/** Writes path entries into the app-folder cache database. */
public interface EntryDao {
    void updateEntries(List<PathEntry> entries);
}
